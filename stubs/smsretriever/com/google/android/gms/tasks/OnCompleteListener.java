/* Stand-in for Play services' OnCompleteListener (see Task, stubs/smsretriever): called once a task has finished, successfully or not. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
