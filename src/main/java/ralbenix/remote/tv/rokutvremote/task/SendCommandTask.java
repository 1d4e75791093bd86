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
                result = new Result(true, request.a(), request.b(), null);
            } catch (Exception e) {
                result = new Result(false, null, request.b(), e);
            }
            Result done = result;
            main.post(() -> {
                callback.onEventResult(eventType, done);
                callback.onResult(done);
            });
        });
    }

    /** The outcome: the HTTP status (0 when the TV did not answer), the parsed answer, the error. */
    public static class Result {
        private final boolean success;
        private final Object value;
        private final int status;
        private final Exception error;

        public Result(boolean success, Object value, int status, Exception error) {
            this.success = success;
            this.value = value;
            this.status = status;
            this.error = error;
        }

        public boolean isSuccess() {
            return success;
        }

        public Object getValue() {
            return value;
        }

        public int getStatus() {
            return status;
        }

        public Exception getError() {
            return error;
        }
    }
}
