// In-memory stand-in for Realm's native database (io.realm): the fields of one class, as a
// migration edits them. Only the description is kept; the in-memory store never migrates data.
package io.realm;

import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private static final class FieldInfo {
        final RealmFieldType type;
        final Set<FieldAttribute> attributes = EnumSet.noneOf(FieldAttribute.class);

        FieldInfo(RealmFieldType type) {
            this.type = type;
        }
    }

    private final String className;
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) { this.className = className; }
    public String getClassName() { return className; }

    private FieldInfo field(String fieldName) {
        FieldInfo f = fields.get(fieldName);
        if (f == null) throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        return f;
    }

    private RealmObjectSchema put(String fieldName, RealmFieldType type) {
        if (fields.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        fields.put(fieldName, new FieldInfo(type));
        return this;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        RealmFieldType type;
        if (fieldType == int.class || fieldType == Integer.class || fieldType == long.class || fieldType == Long.class
                || fieldType == short.class || fieldType == Short.class || fieldType == byte.class || fieldType == Byte.class) {
            type = RealmFieldType.INTEGER;
        } else if (fieldType == boolean.class || fieldType == Boolean.class) {
            type = RealmFieldType.BOOLEAN;
        } else if (fieldType == String.class) {
            type = RealmFieldType.STRING;
        } else if (fieldType == double.class || fieldType == Double.class) {
            type = RealmFieldType.DOUBLE;
        } else if (fieldType == float.class || fieldType == Float.class) {
            type = RealmFieldType.FLOAT;
        } else if (fieldType == Date.class) {
            type = RealmFieldType.DATE;
        } else if (fieldType == byte[].class) {
            type = RealmFieldType.BINARY;
        } else {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        put(fieldName, type);
        for (FieldAttribute a : attributes) fields.get(fieldName).attributes.add(a);
        return this;
    }

    /**
     * The objectSchema argument is ignored and only the OBJECT type is recorded, unlike Realm,
     * which also links the new field to that class; addRealmListField below likewise keeps only
     * LIST.
     */
    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return put(fieldName, RealmFieldType.OBJECT);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return put(fieldName, RealmFieldType.LIST);
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        if (fields.values().stream().anyMatch(f -> f.attributes.contains(FieldAttribute.PRIMARY_KEY))) {
            throw new IllegalStateException(className + " already has a primary key.");
        }
        field(fieldName).attributes.add(FieldAttribute.PRIMARY_KEY);
        return this;
    }

    public boolean isPrimaryKey(String fieldName) { return field(fieldName).attributes.contains(FieldAttribute.PRIMARY_KEY); }
    public boolean hasField(String fieldName) { return fields.containsKey(fieldName); }
    public RealmFieldType getFieldType(String fieldName) { return field(fieldName).type; }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        Set<FieldAttribute> a = field(fieldName).attributes;
        if (required) a.add(FieldAttribute.REQUIRED);
        else a.remove(FieldAttribute.REQUIRED);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        field(fieldName);
        fields.remove(fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        FieldInfo f = field(currentFieldName);
        if (fields.containsKey(newFieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        fields.remove(currentFieldName);
        fields.put(newFieldName, f);
        return this;
    }

    /** Runs the function on every object of the class; a schema-only Realm has none. */
    public RealmObjectSchema transform(Function function) { return this; }
}
