package com.aldatix.route.view_model;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum RouteStep {
    PROCESS,
    GPSACCESS;

    /**
     * Built once from values(), so PROCESS comes first, then GPSACCESS.
     */
    private static final EnumEntries entries = EnumEntriesFactory.enumEntries(values());
}
