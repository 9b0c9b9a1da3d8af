package com.aldatix.preordercampaigns.adapter;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum PreorderImageSize {
    BIG,
    SMALL;

    /**
     * Built once from values(), so entries follow declaration order: BIG, then SMALL.
     */
    private static final EnumEntries entries = EnumEntriesFactory.enumEntries(values());
}
