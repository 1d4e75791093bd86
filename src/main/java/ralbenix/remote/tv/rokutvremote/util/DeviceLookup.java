/*
 * Keeps Device objects so a TV can be found again by its serial number. saveDevice writes host,
 * serialNumber and modelName as a JSON string, and findDevice reads those same three names back.
 * An entry missing any of the names, or one that is not valid JSON, reads as null.
 */
package ralbenix.remote.tv.rokutvremote.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import ralbenix.remote.tv.rokutvremote.model.Device;

/**
 * The devices connected so far, one JSON entry per serial number in the default shared
 * preferences (key "device_" + serial). Saving a serial again replaces its entry.
 */
public class DeviceLookup {
    private static final String KEY_PREFIX = "device_";

    /** Returns the device saved under this serial, or null for a null or unknown serial. */
    public static Device findDevice(Context context, String serialNumber) {
        if (serialNumber == null) return null;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Example: a device with serial "X1" is stored and looked up under "device_X1".
        String json = sp.getString(KEY_PREFIX + serialNumber, null);
        if (json == null) return null;
        try {
            JSONObject o = new JSONObject(json);
            return new Device(o.getString("host"), o.getString("serialNumber"), o.getString("modelName"));
        } catch (JSONException e) {
            return null;
        }
    }

    public static void saveDevice(Context context, Device device) {
        JSONObject o = new JSONObject();
        try {
            o.put("host", device.getHost());
            o.put("serialNumber", device.getSerialNumber());
            o.put("modelName", device.getModelName());
        } catch (JSONException e) {
            // put only throws for non-finite numbers; these are strings.
            throw new IllegalStateException(e);
        }
        // commit writes on the calling thread before returning, so a findDevice right after this
        // call sees the new entry.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_PREFIX + device.getSerialNumber(), o.toString())
                .commit();
    }
}
