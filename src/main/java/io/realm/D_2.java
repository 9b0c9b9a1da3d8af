/*
 * List operator that stores ObjectId elements in an OsList, casting each incoming Object to
 * ObjectId for append, insert and set.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import org.bson.types.ObjectId;

final class D_2 extends ManagedListOperator {

    D_2(BaseRealm realm, OsList osList, Class clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void appendValue(Object value) {
        // A non-ObjectId value reaching this cast throws ClassCastException.
        osList.addObjectId((ObjectId) value);
    }

    @Override
    public void insertValue(int pos, Object value) {
        osList.insertObjectId(pos, (ObjectId) value);
    }

    @Override
    protected void setValue(int pos, Object value) {
        osList.setObjectId(pos, (ObjectId) value);
    }

    @Override
    public ObjectId get(int index) {
        return (ObjectId) osList.getValue(index);
    }

    @Override
    protected void checkValidValue(Object value) {
        // Null passes this check; any other value that is not an ObjectId throws, naming the
        // expected and actual class.
        if (value == null) {
            return;
        }

        if (!(value instanceof ObjectId)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    ObjectId.class.getName(), value.getClass().getName()));
        }
    }

    @Override
    public boolean forRealmModel() {
        // Elements are plain values, not Realm model objects.
        return false;
    }
}
