// Stand-in for Google Play services' Task (not served by any registry): an already completed
// result, handed to listeners on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/** A completed operation: either a result or the exception that ended it. */
public final class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        // Null for a failed task here; Play services' getResult throws a RuntimeExecutionException
        // instead.
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /** The listener runs on the main thread, after this call returns. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
