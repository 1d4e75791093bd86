/*
 * Adapts one blocking request object to RxJava: the work runs inside subscribe, on whatever thread
 * the Observable is subscribed on. Success is judged only by whether a() throws. b() is read on
 * both paths, so every result carries a status.
 */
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
    /**
     * Nothing is cached between subscriptions, so each subscribe runs this same request again.
     */
    private final e.g.b.c request;

    /** The context and event type are taken for the callers' sake; the request already holds the TV's host. */
    public CastRequest(Context context, e.g.b.c request, EventType eventType) {
        this.request = request;
    }

    @Override
    public void subscribe(ObservableEmitter<CastResult> emitter) {
        CastResult result;
        try {
            request.a();
            result = new CastResult(true, request.b());
        } catch (Exception e) {
            result = new CastResult(false, request.b());
        }
        emitter.onNext(result);
        emitter.onComplete();
    }

    /** The outcome of one request: whether it succeeded, and the HTTP status (0 when the TV did not answer). */
    public static class CastResult {
        private final boolean success;
        private final int status;

        public CastResult(boolean success, int status) {
            this.success = success;
            this.status = status;
        }

        public boolean isSuccess() {
            return success;
        }

        public int getStatus() {
            return status;
        }
    }
}
