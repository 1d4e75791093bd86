/*
 * Turns the saved device into host strings, returning an empty string whenever
 * DeviceStore.getDevice throws, including when no device is connected.
 */
package ralbenix.remote.tv.rokutvremote.util;

import android.content.Context;

public class HostResolver {
    /**
     * The path argument is not used, so the result matches getHost.
     */
    public static String getHostOrEmpty(Context ctx, String path) {
        String hostname = "";
        try {
            hostname = DeviceStore.getDevice(ctx).getHost();
        } catch (Exception ignored) {
        }
        return hostname;
    }

    public static String asIs(Context ctx, String input) {
        return input;
    }

    public static String getHost(Context ctx) {

        String hostname = "";
        try {
            hostname = DeviceStore.getDevice(ctx).getHost();
        } catch (Exception ignored) {
        }
        return hostname;
    }

    public static String getIconUrl(Context ctx, String appId) {

        String iconUrl = "";
        String iconPath = "/query/icon/";
        try {
            // With host H and appId 12 this gives H/query/icon/12; the appId is appended as given.
            iconUrl = DeviceStore.getDevice(ctx).getHost() + iconPath + appId;
        } catch (Exception ignored) {
        }
        return iconUrl;
    }
}
