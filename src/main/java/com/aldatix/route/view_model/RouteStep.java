/*
 * Two route stages, PROCESS and GPSACCESS, with their entries cached once.
 */
package com.aldatix.route.view_model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RouteStep {
    PROCESS,
    GPSACCESS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
