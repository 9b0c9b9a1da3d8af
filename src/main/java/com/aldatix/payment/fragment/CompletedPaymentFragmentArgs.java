/*
 * Holds the navigation argument for the completed-payment screen: a single required, non-null
 * Direction stored under the key "params". fromBundle is the only way to build one, because the
 * constructor is private. It reads the key from a Bundle and rejects a missing key or a null value
 * with IllegalArgumentException. equals, hashCode and toString are all derived from that one
 * argument, so two instances holding equal Directions compare equal.
 */
package com.aldatix.payment.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.aldatix.models.Direction;

import java.io.Serializable;
import java.util.HashMap;

public class CompletedPaymentFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private CompletedPaymentFragmentArgs() {
    }

    @NonNull
    public static CompletedPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CompletedPaymentFragmentArgs completedPaymentFragmentArgs = new CompletedPaymentFragmentArgs();
        // The Bundle needs this class's loader to rebuild a Parcelable or Serializable Direction
        // from its serialized form.
        bundle.setClassLoader(CompletedPaymentFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("params")) {
            // Both sides of this test are fixed classes, so the result is the same on every call;
            // if Direction is neither Parcelable nor Serializable, every call throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(Direction.class) || Serializable.class.isAssignableFrom(Direction.class)) {
                Direction direction = (Direction) bundle.get("params");
                if (direction == null) {
                    throw new IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.");
                }
                completedPaymentFragmentArgs.arguments.put("params", direction);
                return completedPaymentFragmentArgs;
            }
            throw new UnsupportedOperationException(Direction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Reached only when the key is absent; a key that is present but holds null fails earlier
        // with a different message.
        throw new IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue");
    }

    public Direction getParams() {
        return (Direction) this.arguments.get("params");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CompletedPaymentFragmentArgs completedPaymentFragmentArgs = (CompletedPaymentFragmentArgs) obj;
        // Key presence is compared first, so an instance holding the key with a null value still
        // differs from one without the key.
        if (this.arguments.containsKey("params") != completedPaymentFragmentArgs.arguments.containsKey("params")) {
            return false;
        }
        return getParams() != null ? getParams().equals(completedPaymentFragmentArgs.getParams()) : completedPaymentFragmentArgs.getParams() == null;
    }

    public int hashCode() {
        // With no params the hash is 31; otherwise it is 31 plus the Direction's hash.
        return 31 + (getParams() != null ? getParams().hashCode() : 0);
    }

    public String toString() {
        return "CompletedPaymentFragmentArgs{params=" + getParams() + "}";
    }
}
