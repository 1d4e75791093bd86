/*
 * Reports whether the device is on Wi-Fi or hosting a Wi-Fi hotspot. Both services are obtained
 * only if the network-state permission is already granted at construction. Otherwise the
 * constructor requests it, and both queries return false for this instance even after a grant, so
 * a new instance is needed.
 */
package ralbenix.remote.tv.rokutvremote.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class NetworkStatus {
    private WifiScanner wifiScanner;
    private ConnectivityManager connectivityManager;

    public NetworkStatus(Activity activity, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestNetworkPermission(activity, requestCode);
        } else {
            connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            wifiScanner = new WifiScanner(activity);
        }
    }

    private void requestNetworkPermission(Activity activity, int requestCode) {
        // Checks again so a permission granted in the meantime is not requested. When a rationale
        // should be shown, nothing is requested and nothing is shown here.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {

            // Only request when no rationale has to be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.ACCESS_NETWORK_STATE)) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_NETWORK_STATE},
                        requestCode);
            }
        }
    }

    public boolean isWifiConnected() {
        if (connectivityManager == null) return false;
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts, so this can be true before Wi-Fi traffic
        // works.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    public boolean isWifiApEnabled() {
        if (wifiScanner == null) return false;
        return wifiScanner.isWifiApEnabled();

    }
}
