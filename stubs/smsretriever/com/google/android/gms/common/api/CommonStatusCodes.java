/*
 * Stand-in for Play services' CommonStatusCodes (com.google.android.gms:play-services-basement), as
 * far as the SMS Retriever stand-in (stubs/smsretriever) reports them.
 */
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int TIMEOUT = 15;

    protected CommonStatusCodes() {}
}
