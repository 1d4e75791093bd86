// Stand-in for Firebase's app object (not served by any registry): only keeps the application
// Context that the analytics and remote config stand-ins need.
package com.google.firebase;

import android.content.Context;

/** Set up by the first FirebaseAnalytics.getInstance(ctx), or by initializeApp(ctx). */
public final class FirebaseApp {
    private static volatile Context applicationContext;

    private FirebaseApp() {
    }

    /**
     * Static here; Firebase's initializeApp returns a FirebaseApp, and getApplicationContext is an
     * instance method of it.
     */
    public static void initializeApp(Context ctx) {
        if (applicationContext == null) applicationContext = ctx.getApplicationContext();
    }

    /** Throws IllegalStateException before initializeApp has run. */
    public static Context getApplicationContext() {
        Context ctx = applicationContext;
        if (ctx == null) throw new IllegalStateException("FirebaseApp is not initialized in this process");
        return ctx;
    }
}
