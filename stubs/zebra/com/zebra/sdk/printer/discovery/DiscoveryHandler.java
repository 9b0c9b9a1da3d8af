/*
 * Stand-in for the Zebra Link-OS SDK's DiscoveryHandler (com.zebra.sdk.printer.discovery), which is
 * not served: receives the printers a discovery finds.
 */
package com.zebra.sdk.printer.discovery;

public interface DiscoveryHandler {
    void foundPrinter(DiscoveredPrinter printer);

    void discoveryFinished();

    void discoveryError(String message);
}
