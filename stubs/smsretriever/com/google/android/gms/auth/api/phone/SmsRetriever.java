/*
 * Stand-in for Google Play services' SMS Retriever API (com.google.android.gms:play-services-auth-api-phone),
 * which needs Play services on a device. The client accepts the user-consent request and answers
 * success; receive() plays the part of Play services when an SMS arrives: it broadcasts
 * SMS_RETRIEVED_ACTION with a SUCCESS status and a consent intent that carries the message, to the
 * asking app only. No SMS is read and nothing leaves this machine.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    /** The action of the consent intent (the system screen that asks the user to share one SMS). */
    public static final String ACTION_USER_CONSENT = "com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT";

    private SmsRetriever() {}

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }

    /**
     * An SMS with this text has arrived for an app that asked for user consent: the app gets the
     * broadcast with a consent intent; launching it for a result stands for the user allowing, and
     * the result carries the message in EXTRA_SMS_MESSAGE. Returns false when no client is waiting.
     */
    public static boolean receive(Context context, String message) {
        if (!SmsRetrieverClient.consentRequested) {
            return false;
        }
        SmsRetrieverClient.consentRequested = false;
        Intent consent = new Intent(ACTION_USER_CONSENT);
        consent.putExtra(EXTRA_SMS_MESSAGE, message);
        Intent broadcast = new Intent(SMS_RETRIEVED_ACTION);
        broadcast.setPackage(context.getPackageName());
        broadcast.putExtra(EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        broadcast.putExtra(EXTRA_CONSENT_INTENT, consent);
        context.sendBroadcast(broadcast);
        return true;
    }

    /** The five minutes of waiting for an SMS have passed: the app gets a TIMEOUT status. */
    public static void timeOut(Context context) {
        SmsRetrieverClient.consentRequested = false;
        Intent broadcast = new Intent(SMS_RETRIEVED_ACTION);
        broadcast.setPackage(context.getPackageName());
        broadcast.putExtra(EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT));
        context.sendBroadcast(broadcast);
    }
}
