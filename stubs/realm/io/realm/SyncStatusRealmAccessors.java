// Compile-only stand-in (stubs/realm) for the accessors that Realm's build adds to SyncStatus: its bytecode
// transformer makes the model implement c1_2 and gives it these methods. The first commit's decompiled proxies call
// them on SyncStatus references; no job reaches them, since the in-memory Realm never makes a proxy (a managed
// SyncStatus is the stored object itself). SyncStatus implements this interface; nothing else of it changes.
package io.realm;

public interface SyncStatusRealmAccessors extends c1_2 {
    private static UnsupportedOperationException compileOnly() {
        return new UnsupportedOperationException("only a Realm proxy of SyncStatus has these accessors");
    }

    default long realmGet$completedDate() { throw compileOnly(); }
    default String realmGet$language() { throw compileOnly(); }
    default int realmGet$page() { throw compileOnly(); }
    default long realmGet$startDate() { throw compileOnly(); }
    default String realmGet$syncId() { throw compileOnly(); }
    default void realmSet$completedDate(long value) { throw compileOnly(); }
    default void realmSet$language(String value) { throw compileOnly(); }
    default void realmSet$page(int value) { throw compileOnly(); }
    default void realmSet$startDate(long value) { throw compileOnly(); }
    default void realmSet$syncId(String value) { throw compileOnly(); }
}
