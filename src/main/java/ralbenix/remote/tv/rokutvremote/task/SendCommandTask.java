/*
 * execute runs the request on a single-thread executor shared by every task in the process. It
 * then posts both callback calls to the main looper in one runnable, so they arrive together and
 * always in the same order. The event type is captured at execute time and handed back unchanged
 * with the result.
 */
package ralbenix.remote.tv.rokutvremote.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ralbenix.remote.tv.rokutvremote.util.EventType;

/**
 * Sends one request on a background thread and reports the outcome to the callback on the main
 * thread. Tasks run one after another, in the order they were executed.
 */
public class SendCommandTask {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final e.g.b.c request;
    private final RemoteCallback callback;

    public SendCommandTask(e.g.b.c request, RemoteCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public void execute(EventType eventType) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Result result;
            try {
                request.a();
                result = new Result(true, request.b());
            } catch (Exception e) {
                result = new Result(false, request.b());
            }
            // A lambda can only capture effectively final locals, so the result is copied into
            // done before being posted.
            Result done = result;
            main.post(() -> {
                callback.onEventResult(eventType, done);
                callback.onResult(done);
            });
        });
    }

    /** The outcome, as a cast request reports it. */
    public static class Result extends CastRequest.CastResult {
        public Result(boolean success, int status) {
            super(success, status);
        }
    }
}
