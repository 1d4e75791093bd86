/*
 * Debounces work by key: scheduling under a key cancels, with interruption, any task still pending
 * under it. All tasks run one at a time on a single background thread.
 */
package ralbenix.remote.tv.rokutvremote.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DelayedTaskScheduler {
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final ConcurrentHashMap<Object, Future<?>> pendingTasks = new ConcurrentHashMap<>();

    /**
     * The key is removed even if the task throws, unless a newer task is pending under it.
     */
    private void runAndRemove(Runnable taskToRun, Object key, Future<?>[] self) {
        try {
            taskToRun.run();
        } finally {
            // The two-argument remove drops the entry only if it still maps to this task's own
            // future.
            pendingTasks.remove(key, self[0]);
        }
    }

    public void schedule(Object key, Runnable command, long delay, TimeUnit unit) {
        // A one-slot array lets the lambda reach its own future, which exists only after schedule
        // returns.
        Future<?>[] self = new Future<?>[1];
        self[0] = scheduler.schedule(() -> runAndRemove(command, key, self), delay, unit);
        Future<?> prev = pendingTasks.put(key, self[0]);

        if (prev != null) {
            prev.cancel(true);
        }
    }
}
