package app.signin;

/**
 * Type of SignInOptions' last constructor parameter, which only marks the constructor as internal;
 * no instance is made and nothing of it is read.
 */
final class AccessMarker {
    private AccessMarker() {
    }
}
