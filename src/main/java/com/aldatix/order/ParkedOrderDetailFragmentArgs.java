/*
 * Carries the single required navigation argument, a Direction stored under the key "params", for
 * the parked order detail screen. fromBundle is the only way to build an instance, and it either
 * stores a non-null Direction or throws. getParams, equals, hashCode and toString all read that
 * one map entry.
 */
package com.aldatix.order;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.aldatix.models.Direction;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments used to open the parked order detail screen.
 */
public class ParkedOrderDetailFragmentArgs implements NavArgs {
    /**
     * Maps argument names to values; "params" is its only key.
     */
    private final HashMap arguments = new HashMap();

    private ParkedOrderDetailFragmentArgs() {
    }

    @NonNull
    public static ParkedOrderDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ParkedOrderDetailFragmentArgs __result = new ParkedOrderDetailFragmentArgs();
        // Sets the bundle's class loader to this class's loader so the Direction value can be
        // unpacked from the bundle.
        bundle.setClassLoader(ParkedOrderDetailFragmentArgs.class.getClassLoader());
        // A missing key and a null value both raise IllegalArgumentException; the type check
        // raises UnsupportedOperationException if Direction is neither Parcelable nor
        // Serializable.
        if (bundle.containsKey("params")) {
            if (!Parcelable.class.isAssignableFrom(Direction.class) && !Serializable.class.isAssignableFrom(Direction.class)) {
                throw new UnsupportedOperationException(Direction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            Direction params = (Direction) bundle.get("params");
            if (params == null) {
                throw new IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("params", params);
        } else {
            throw new IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public Direction getParams() {
        return (Direction) arguments.get("params");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ParkedOrderDetailFragmentArgs that = (ParkedOrderDetailFragmentArgs) object;
        // Two instances are equal only when both have or both lack "params" and their stored
        // Direction values are equal or both null.
        if (arguments.containsKey("params") != that.arguments.containsKey("params")) {
            return false;
        }
        if (getParams() != null ? !getParams().equals(that.getParams()) : that.getParams() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts from 1, so a null Direction hashes to 31 and any other Direction to 31 plus its
        // own hash.
        result = 31 * result + (getParams() != null ? getParams().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ParkedOrderDetailFragmentArgs{"
                + "params=" + getParams()
                + "}";
    }
}
