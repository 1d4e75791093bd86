/*
 * Non-cancelable dialog asking the user to connect to a Roku device. Its only button opens the
 * Wi-Fi settings screen and falls back to the general settings screen if no activity handles the
 * Wi-Fi one.
 */
package ralbenix.remote.tv.rokutvremote.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dktlib.ironsourcelib.AppOpenManager;

import ralbenix.remote.tv.rokutvremote.R;
import ralbenix.remote.tv.rokutvremote.activity.MainActivity;

public class WifiSettingsDialog extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog can't be dismissed by back or by an outside touch, so the settings button is
        // the only way out.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.connect_to_roku_device_dialog_title));
        builder.setMessage(getString(R.string.connect_to_roku_device_dialog_message));
        builder.setNeutralButton(R.string.connect_to_roku_device_wifi_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Turns off the resume ad for MainActivity, so coming back from the settings app
                // does not trigger one.
                AppOpenManager.getInstance().disableResumeAdFor(MainActivity.class);
                try {
                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent("android.settings.SETTINGS"));
                }
            }
        });
        return builder.create();
    }
}
