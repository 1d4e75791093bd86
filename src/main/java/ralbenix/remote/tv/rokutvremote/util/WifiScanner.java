package ralbenix.remote.tv.rokutvremote.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;

import ralbenix.remote.tv.rokutvremote.model.ClientScanResult;

/**
 * This class provides methods to scan the network for clients
 */
public class WifiScanner {

    private final WifiManager wifiManager;
    private Context context;

    public WifiScanner(Context context) {
        this.context = context;
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Returns an Arraylist of connected clients. The ArrayList
     * contains objects of {@link ClientScanResult} class.
     *
     * @return An ArrayList of {@link ClientScanResult} which are connected to the network
     */
    public ArrayList<ClientScanResult> scanClients(boolean onlyReachable, int reachableTimeout) {
        ArrayList<ClientScanResult> result = new ArrayList<>();

        BufferedReader br = null;
        try {
            // Reads the kernel ARP table. Columns are split on runs of spaces, and the header line
            // fails the MAC pattern, so it is skipped.
            br = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            while ((line = br.readLine()) != null) {

                String[] splitted = line.split(" +");
                if ((splitted != null) && (splitted.length >= 4)) {
                    String mac = splitted[3];
                    if (mac.matches("..:..:..:..:..:..")) {
                        // Blocks for up to reachableTimeout ms per entry, so the scan time grows
                        // with the table size. Call off the main thread.
                        boolean isReachable = InetAddress.getByName(splitted[0]).isReachable(reachableTimeout);
                        if (onlyReachable && !isReachable)
                            continue;
                        result.add(new ClientScanResult(splitted[0], splitted[3], splitted[5], isReachable));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(this.getClass().toString(), e.toString());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                Log.e(WifiScanner.class.toString(), e.getMessage());
            }
        }
        return result;
    }

    /**
     * Gets the state of Wi-Fi Access Point.
     *
     * @return Wi-Fi Access Point state
     */
    public WifiApState getWifiApState() {
        // Reads the state through reflection. Values of 10 or more are reduced by 10 before use as
        // an index; for example, 13 gives index 3, WIFI_AP_STATE_ENABLED.
        try {
            Method method = wifiManager.getClass().getMethod("getWifiApState");
            int state = (Integer) method.invoke(wifiManager);
            if (state >= 10) {
                state = state - 10;
            }
            return WifiApState.class.getEnumConstants()[state];
        } catch (Exception e) {
            Log.e(WifiScanner.class.toString(), "", e);
            return WifiApState.WIFI_AP_STATE_FAILED;
        }
    }

    /**
     * Checks if Wi-Fi Access Point is enabled or not.
     * <p>
     * This method checks the state of Wi-Fi AP and returns a boolean value
     *
     * @return {@code True} if Wi-Fi AP is enabled, otherwise {@code false}
     */
    public boolean isWifiApEnabled() {
        return getWifiApState() == WifiApState.WIFI_AP_STATE_ENABLED;
    }
}
