// Stand-in for Google Play services tasks (no host here): the outcome of a call; the calls here finish, successfully, before they return.
package com.google.android.gms.tasks;

/** Always complete: a listener added is called at once. */
public class Task<TResult> {

    private final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    /** The calls here cannot fail. */
    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
