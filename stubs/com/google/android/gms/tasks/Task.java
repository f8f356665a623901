// Stand-in for Google Play services' Task: a task that is already complete, with a result or an
// exception. Google Play services can't run on these machines.
package com.google.android.gms.tasks;

/**
 * Listeners run inline instead of being posted to the main thread; a mismatched getResult type
 * throws ClassCastException.
 */
public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The task is complete, so the listener runs at once. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception != null)
            throw exceptionType.cast(exception);
        return result;
    }
}
