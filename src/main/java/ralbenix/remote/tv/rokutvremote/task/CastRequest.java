package ralbenix.remote.tv.rokutvremote.task;

import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import ralbenix.remote.tv.rokutvremote.util.EventType;

/**
 * Sends one request to the TV when subscribed (blocking, so subscribe on a background
 * scheduler) and emits exactly one {@link CastResult}, success or failure, then completes. It
 * never emits an error: subscribers pass no error handler.
 */
public class CastRequest implements ObservableOnSubscribe<CastRequest.CastResult> {
    private final e.g.b.c request;
    private final EventType eventType;

    /** The context is taken for the callers' sake; the request already holds the TV's host. */
    public CastRequest(Context context, e.g.b.c request, EventType eventType) {
        this.request = request;
        this.eventType = eventType;
    }

    @Override
    public void subscribe(ObservableEmitter<CastResult> emitter) {
        CastResult result;
        try {
            Object value = request.a();
            result = new CastResult(eventType, true, request.b(), value, null);
        } catch (Exception e) {
            result = new CastResult(eventType, false, request.b(), null, e);
        }
        emitter.onNext(result);
        emitter.onComplete();
    }

    /** The outcome of one request: the HTTP status (0 when the TV did not answer) and the error. */
    public static class CastResult {
        private final EventType eventType;
        private final boolean success;
        private final int status;
        private final Object value;
        private final Exception error;

        public CastResult(EventType eventType, boolean success, int status, Object value, Exception error) {
            this.eventType = eventType;
            this.success = success;
            this.status = status;
            this.value = value;
            this.error = error;
        }

        public EventType getEventType() {
            return eventType;
        }

        public boolean isSuccess() {
            return success;
        }

        public int getStatus() {
            return status;
        }

        /** The parsed answer; null without a parser or on failure. */
        public Object getValue() {
            return value;
        }

        /** Why it failed; null on success. */
        public Exception getError() {
            return error;
        }
    }
}
