/*
 * Each start delivers one key. onStartCommand reads that key and the current host on the main
 * thread, then queues the send on a single background thread. The service lives as long as its
 * start ids: each queued send ends with stopSelf for its own id, and the service stops only when
 * that id is the latest one.
 */
package ralbenix.remote.tv.rokutvremote.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import e.g.b.f_2;

import ralbenix.remote.tv.rokutvremote.util.HostResolver;

/**
 * Started by the media notification's actions with the key under "keypress" (an f_2): sends
 * that key to the chosen TV off the main thread, then stops. Keys go out in the order started.
 */
public class CommandService extends Service {
    /**
     * A single thread keeps sends in start order; shutdown in onDestroy lets sends already queued
     * finish but accepts no new ones.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        f_2 key = (f_2) intent.getSerializableExtra("keypress");
        String host = HostResolver.getHost(this);
        executor.execute(() -> {
            try {
                new e.g.b.c(new e.g.e.b(host, key.a()), null).a();
            } catch (IOException e) {
                Log.w("CommandService", "keypress " + key.a() + " not sent: " + e.getMessage());
            }
            // Stops only once the last started key is sent.
            stopSelf(startId);
        });
        // If the process is killed, the system does not restart the service to resend keys.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }
}
