/*
 * Stand-in for App Center Analytics (com.microsoft.appcenter:appcenter-analytics), which sends usage
 * events to Microsoft's servers: a service class that AppCenter.start accepts; nothing is sent.
 */
package com.microsoft.appcenter.analytics;

public final class Analytics {
    private Analytics() {}
}
