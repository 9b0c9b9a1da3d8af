// Compile-only stand-in (stubs/realm) for the accessors that Realm's build adds to TimeTrackingEntryType: its
// bytecode transformer makes the model implement e1 and gives it these methods. The first commit's decompiled proxies
// call them on TimeTrackingEntryType references; no job reaches them, since the in-memory Realm never makes a proxy
// (a managed TimeTrackingEntryType is the stored object itself). TimeTrackingEntryType implements this interface;
// nothing else of it changes.
package io.realm;

public interface TimeTrackingEntryTypeRealmAccessors extends e1 {
    private static UnsupportedOperationException compileOnly() {
        return new UnsupportedOperationException("only a Realm proxy of TimeTrackingEntryType has these accessors");
    }

    default String realmGet$code() { throw compileOnly(); }
    default String realmGet$description() { throw compileOnly(); }
    default String realmGet$parentCode() { throw compileOnly(); }
    default String realmGet$systemId() { throw compileOnly(); }
    default void realmSet$code(String value) { throw compileOnly(); }
    default void realmSet$description(String value) { throw compileOnly(); }
    default void realmSet$parentCode(String value) { throw compileOnly(); }
    default void realmSet$systemId(String value) { throw compileOnly(); }
}
