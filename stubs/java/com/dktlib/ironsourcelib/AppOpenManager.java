// Stand-in for the ad SDK wrapper's app-open ad manager (not served by any registry): no ad ever
// loads, so no resume ad is ever shown; it only keeps which screens would not get one.
package com.dktlib.ironsourcelib;

import android.app.Application;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Excluded screens never get a resume ad; a screen disabled with {@link #disableResumeAdFor}
 * (before leaving the app for a share sheet or settings) gets none until {@link #k} enables it again.
 */
public class AppOpenManager {
    private static final AppOpenManager INSTANCE = new AppOpenManager();

    private final Set<Class<?>> excluded = Collections.synchronizedSet(new HashSet<>());
    private final Set<Class<?>> resumeAdDisabled = Collections.synchronizedSet(new HashSet<>());
    private String adUnitId;

    public static AppOpenManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void excludeActivity(Class<?> activityClass) {
        excluded.add(activityClass);
    }

    public void disableResumeAdFor(Class<?> activityClass) {
        resumeAdDisabled.add(activityClass);
    }

    /** Enables the resume ad for the screen again. */
    public void k(Class<?> activityClass) {
        resumeAdDisabled.remove(activityClass);
    }
}
