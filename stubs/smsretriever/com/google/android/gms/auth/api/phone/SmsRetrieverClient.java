/*
 * Stand-in for Play services' SmsRetrieverClient (see SmsRetriever): accepts the request to wait
 * for one SMS with user consent and answers with a successful task.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    /** Set while an app waits for an SMS (between startSmsUserConsent and the SMS or time-out). */
    static volatile boolean consentRequested;

    private final Context context;

    SmsRetrieverClient(Context context) {
        this.context = context;
    }

    /** Waits for the next SMS (from senderPhoneNumber, or from anyone when null). */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        consentRequested = true;
        return Tasks.forResult(null);
    }
}
