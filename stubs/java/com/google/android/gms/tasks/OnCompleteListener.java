// Stand-in for Google Play services' task listener (not served by any registry).
package com.google.android.gms.tasks;

/** Told when a task completes, successfully or not. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
