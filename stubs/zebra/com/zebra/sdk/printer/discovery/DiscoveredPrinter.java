/*
 * Stand-in for the Zebra Link-OS SDK's DiscoveredPrinter (com.zebra.sdk.printer.discovery), which
 * is not served: a printer found by a discovery, known by its address.
 */
package com.zebra.sdk.printer.discovery;

public abstract class DiscoveredPrinter {
    public final String address;

    protected DiscoveredPrinter(String address) {
        this.address = address;
    }
}
