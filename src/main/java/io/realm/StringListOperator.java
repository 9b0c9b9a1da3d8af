package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

/**
 * List operator for String elements. The type check accepts null and otherwise only
 * java.lang.String.
 */
final class StringListOperator extends ManagedListOperator<String> {
    StringListOperator(BaseRealm realm, OsList osList, Class<String> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    protected void e(Object value) {
        // Null skips the type check entirely and is never rejected here.
        if (value == null) {
            return;
        }
        // Any other type, such as an Integer, throws IllegalArgumentException naming its actual
        // class.
        if (!(value instanceof String)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    "java.lang.String", value.getClass().getName()));
        }
    }

    @Override
    public String h(int index) {
        return (String) b.t(index);
    }

    @Override
    public void l(int position, Object value) {
        b.F(position, (String) value);
    }

    @Override
    protected void s(int position, Object value) {
        b.W(position, (String) value);
    }

    @Override
    public void c(Object value) {
        b.l((String) value);
    }

    @Override
    public boolean g() {
        return false;
    }
}
