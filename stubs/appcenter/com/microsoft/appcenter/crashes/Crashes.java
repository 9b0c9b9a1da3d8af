/*
 * Stand-in for App Center Crashes (com.microsoft.appcenter:appcenter-crashes), which sends crash
 * reports to Microsoft's servers: a service class that AppCenter.start accepts; nothing is sent.
 */
package com.microsoft.appcenter.crashes;

public final class Crashes {
    private Crashes() {}
}
