/*
 * Stand-in for the Zebra Link-OS SDK's ConnectionException (com.zebra.sdk.comm), which is not
 * served: thrown when a printer connection cannot be opened or used.
 */
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
