/*
 * Two image size options, BIG and SMALL, with their entries cached once.
 */
package com.aldatix.preordercampaigns.adapter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PreorderImageSize {
    BIG,
    SMALL;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
