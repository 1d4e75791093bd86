/*
 * Wraps the channel-list request in an ObservableOnSubscribe, so callers pick the thread through
 * the scheduler they subscribe on. The host is read from HostResolver at subscribe time, not at
 * construction, so a TV chosen after construction is used.
 */
package ralbenix.remote.tv.rokutvremote.task;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import ralbenix.remote.tv.rokutvremote.util.HostResolver;

/**
 * Asks the chosen TV for its channels ({@code GET /query/apps}) when subscribed, blocking, and
 * emits the list once. A TV that does not answer (or no TV chosen) gives an empty list.
 */
public class DeviceListSource implements ObservableOnSubscribe<List<e.g.c.a>> {
    private final Context context;

    public DeviceListSource(Context context) {
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(ObservableEmitter<List<e.g.c.a>> emitter) {
        List<e.g.c.a> channels;
        try {
            String host = HostResolver.getHost(context);
            // Only IOException becomes an empty list. Any other exception leaves subscribe and
            // reaches subscribers through RxJava's error path instead.
            channels = (List<e.g.c.a>) new e.g.b.c(new e.g.e.a(host), new e.g.d.b()).a();
        } catch (IOException e) {
            channels = new ArrayList<>();
        }
        emitter.onNext(channels);
        emitter.onComplete();
    }
}
