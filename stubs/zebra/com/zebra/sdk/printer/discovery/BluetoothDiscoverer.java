/*
 * Stand-in for the Zebra Link-OS SDK's BluetoothDiscoverer (com.zebra.sdk.printer.discovery), which
 * is not served and scans the air for printers. Here the printers within reach are the devices paired
 * with the Bluetooth adapter: each is reported, then the discovery finishes, on the main thread as
 * the SDK reports them. Bluetooth switched off is a discovery error; no adapter cannot be used at all.
 */
package com.zebra.sdk.printer.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zebra.sdk.comm.ConnectionException;

public class BluetoothDiscoverer {
    private BluetoothDiscoverer() {}

    public static void findPrinters(Context context, DiscoveryHandler handler) throws ConnectionException {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            throw new ConnectionException("Bluetooth is not available on this device");
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (!adapter.isEnabled()) {
            main.post(() -> handler.discoveryError("Bluetooth is off"));
            return;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            DiscoveredPrinterBluetooth printer = new DiscoveredPrinterBluetooth(device.getAddress(), device.getName());
            main.post(() -> handler.foundPrinter(printer));
        }
        main.post(handler::discoveryFinished);
    }
}
