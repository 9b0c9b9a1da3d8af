// Stand-in (stubs/maps) for Play services' ObjectWrapper: wraps an object into the handle type and back.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> implements b_2 {
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> b_2 wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(b_2 wrapper) {
        return wrapper instanceof ObjectWrapper ? ((ObjectWrapper<T>) wrapper).wrapped : null;
    }
}
