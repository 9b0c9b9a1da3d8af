// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members carry Realm's real names.
package io.realm.internal;

import io.realm.RealmFieldType;

public class OsObjectSchemaInfo {
    private OsObjectSchemaInfo() {
    }

    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native schema is not available here");
    }

    public static final class Builder {
        public Builder(String javaClassName, String internalClassName, boolean isEmbedded, int persistedPropertyCapacity, int computedPropertyCapacity) {
            throw native_();
        }

        public Builder addPersistedProperty(String javaName, String publicName, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) { throw native_(); }
        public Builder addPersistedLinkProperty(String javaName, String publicName, RealmFieldType type, String linkedClassName) { throw native_(); }
        public Builder addComputedLinkProperty(String publicName, String targetClassName, String targetFieldName) { throw native_(); }
        public OsObjectSchemaInfo build() { throw native_(); }
    }
}
