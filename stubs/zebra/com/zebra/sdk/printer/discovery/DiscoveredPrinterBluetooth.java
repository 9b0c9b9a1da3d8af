/*
 * Stand-in for the Zebra Link-OS SDK's DiscoveredPrinterBluetooth (com.zebra.sdk.printer.discovery),
 * which is not served: a Bluetooth printer, with its MAC address and the name it shows.
 */
package com.zebra.sdk.printer.discovery;

public class DiscoveredPrinterBluetooth extends DiscoveredPrinter {
    public String friendlyName;

    public DiscoveredPrinterBluetooth(String address, String friendlyName) {
        super(address);
        this.friendlyName = friendlyName;
    }
}
