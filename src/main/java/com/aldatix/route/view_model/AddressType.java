/*
 * Three kinds of customer address, each carrying a fixed integer code from 0 to 2.
 */
package com.aldatix.route.view_model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AddressType {
    CustomerDefaultAddress(0),
    ShipToAddress(1),
    ContactAddress(2);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * The code is set explicitly in each declaration, so getValue does not depend on ordinal.
     */
    private final int value;

    AddressType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
