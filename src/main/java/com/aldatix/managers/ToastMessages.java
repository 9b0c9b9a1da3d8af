/*
 * Shows a message in a custom toast layout at the top of the screen. The Toast kept on the
 * EdafApplication instance lets each new message cancel the one shown before it.
 */
package com.aldatix.managers;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.aldatix.EdafApplication;
import com.aldatix.R;

public abstract class ToastMessages {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        public final void showToast(String message) {
            EdafApplication application = EdafApplication.getInstance();
            // Without an application instance or context, the message is silently dropped.
            if (application != null) {
                Context applicationContext = application.getApplicationContext();
                if (applicationContext != null) {
                    if (application.getToast() != null) {
                        Toast previousToast = application.getToast();
                        Intrinsics.checkNotNull(previousToast);
                        // Cancelling the stored toast before showing a new one stops messages from
                        // queueing behind each other.
                        previousToast.cancel();
                    }

                    View customToastView = LayoutInflater.from(applicationContext).inflate(R.layout.toast_layout, null, false);
                    AppCompatTextView textView = customToastView.findViewById(R.id.custom_toast_message);
                    // The layout must contain an AppCompatTextView with id custom_toast_message,
                    // since the assignment casts to that type.
                    textView.setText(message);

                    Toast toast = new Toast(applicationContext);
                    toast.setView(customToastView);
                    toast.setMargin(0, 0);
                    // 1 is Toast.LENGTH_LONG.
                    toast.setDuration(1);
                    toast.setGravity(Gravity.TOP, 0, 0);

                    // Stored before show so that the next call can cancel this toast.
                    application.setToast(toast);
                    toast.show();
                }
            }

        }
    }

}
