/*
 * Keeps the chosen device's serial number and the haptic setting in default shared preferences,
 * and resolves the saved serial to a Device through DeviceLookup.
 */
package ralbenix.remote.tv.rokutvremote.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ralbenix.remote.tv.rokutvremote.model.Device;

public class DeviceStore {
    public static Device getDevice(Context context) throws Exception {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String serialNumber = sp.getString("serial_number", null);
        // A serial that was never saved is passed on as null; a null result becomes the exception,
        // which HostResolver turns into an empty host.
        Device device = DeviceLookup.findDevice(context, serialNumber);

        if (device == null) {
            throw new Exception("Device not connected");
        }
        return device;
    }

    public static void saveSerialNumber(Context context, String serialNumber) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("serial_number", serialNumber);
        // commit blocks until the write finishes, and its success result is ignored.
        editor.commit();
    }

    public static boolean isHapticEnabled(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean("haptic_feedback_preference", false);
    }
}
