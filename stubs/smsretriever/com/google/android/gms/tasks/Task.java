/*
 * Stand-in for Play services' Task (com.google.android.gms:play-services-tasks), as far as the
 * SMS Retriever stand-in (stubs/smsretriever) returns one: the result of an asynchronous call,
 * whose listeners run on the main thread.
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
