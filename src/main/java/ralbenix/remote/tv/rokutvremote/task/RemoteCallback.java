/*
 * Callback pair that a SendCommandTask calls once per execute, passing the same Result object to
 * both.
 */
package ralbenix.remote.tv.rokutvremote.task;

import ralbenix.remote.tv.rokutvremote.util.EventType;

/** Receives a {@link SendCommandTask}'s outcome on the main thread: onEventResult, then onResult. */
public interface RemoteCallback {
    void onResult(SendCommandTask.Result result);

    void onEventResult(EventType eventType, SendCommandTask.Result result);
}
