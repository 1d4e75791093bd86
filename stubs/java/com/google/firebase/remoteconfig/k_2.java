// Stand-in for Firebase Remote Config (not served by any registry): nothing is fetched; a value
// read is its default from the XML given to s() (res/xml/remote_config_defaults.xml).
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Process-wide config values. */
public class k_2 {
    private static final String TAG = "RemoteConfig";
    private static final k_2 INSTANCE = new k_2();

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private volatile p settings = new p.b().c();

    /** The single instance. */
    public static k_2 d() {
        return INSTANCE;
    }

    /** The value of key as a string: its default, or "" when it has none. */
    public String f(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    /** Keeps the settings; with nothing to fetch they change nothing. */
    public void r(p settings) {
        // Returns nothing here, while Firebase Remote Config applies settings through a Task.
        this.settings = settings;
    }

    /**
     * Reads the defaults from an XML resource in the defaults format
     * ({@code <defaultsMap><entry><key/><value/></entry>...}), through the Context that
     * FirebaseApp holds (set by the first FirebaseAnalytics.getInstance).
     */
    public void s(int xmlResId) {
        // The defaults are read at once on the calling thread and nothing is returned, while
        // Firebase Remote Config applies XML defaults through a Task.
        try (XmlResourceParser parser = FirebaseApp.getApplicationContext().getResources().getXml(xmlResId)) {
            String key = null;
            String value = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) key = parser.getText();
                    else if (tag.equals("value")) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.w(TAG, "cannot read remote config defaults", e);
        }
    }

    /** Fetch and activate: there is no server, so the task completes without success. */
    public Task<Boolean> c() {
        return Task.forException(new IOException("remote config not fetched: no config server in this build"));
    }
}
