/* Stand-in for Play services' OnFailureListener (see Task, stubs/smsretriever). */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
