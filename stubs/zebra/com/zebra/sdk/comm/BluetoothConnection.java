/*
 * Stand-in for the Zebra Link-OS SDK's BluetoothConnection (com.zebra.sdk.comm), which is not
 * served and talks to a printer over Bluetooth. The printer at the other end is played here: open()
 * needs Bluetooth on and a valid address, and what is written is kept, as the printer would print
 * it, appended to <app files dir>/zebra/<address>.prn (':' in the address becomes '-').
 */
package com.zebra.sdk.comm;

import android.app.ActivityThread;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BluetoothConnection {
    private final String macAddress;
    private boolean open;

    public BluetoothConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    public void open() throws ConnectionException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            throw new ConnectionException("Could not connect to device: Bluetooth is off");
        }
        if (macAddress == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            throw new ConnectionException("Could not connect to device: invalid address " + macAddress);
        }
        open = true;
    }

    public void write(byte[] data) throws ConnectionException {
        if (!open) {
            throw new ConnectionException("The connection is not open");
        }
        File file = printedFile(macAddress);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(data);
        } catch (IOException e) {
            throw new ConnectionException("Could not write to device: " + e.getMessage());
        }
    }

    public void close() throws ConnectionException {
        open = false;
    }

    /** Where the stand-in printer with this address keeps what it was sent. */
    public static File printedFile(String macAddress) {
        Application app = ActivityThread.currentApplication();
        return new File(new File(app.getFilesDir(), "zebra"), macAddress.replace(':', '-') + ".prn");
    }
}
