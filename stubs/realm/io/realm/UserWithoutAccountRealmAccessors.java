// Compile-only stand-in (stubs/realm) for the accessors that Realm's build adds to UserWithoutAccount: its bytecode
// transformer makes the model implement UserWithoutAccountRealmInterface and gives it these methods. The first
// commit's decompiled proxies call them on UserWithoutAccount references; no job reaches them, since the in-memory
// Realm never makes a proxy (a managed UserWithoutAccount is the stored object itself). UserWithoutAccount implements
// this interface; nothing else of it changes.
package io.realm;

public interface UserWithoutAccountRealmAccessors extends UserWithoutAccountRealmInterface {
    private static UnsupportedOperationException compileOnly() {
        return new UnsupportedOperationException("only a Realm proxy of UserWithoutAccount has these accessors");
    }

    default String realmGet$userId() { throw compileOnly(); }
    default void realmSet$userId(String value) { throw compileOnly(); }
    default String realmGet$code() { throw compileOnly(); }
    default void realmSet$code(String value) { throw compileOnly(); }
    default String realmGet$name() { throw compileOnly(); }
    default void realmSet$name(String value) { throw compileOnly(); }
}
