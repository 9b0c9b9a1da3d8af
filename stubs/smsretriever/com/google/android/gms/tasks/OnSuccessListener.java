/* Stand-in for Play services' OnSuccessListener (see Task, stubs/smsretriever). */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
