/*
 * Vibrates for the given milliseconds only when the haptic preference from DeviceStore is on; the
 * preference defaults to off.
 */
package ralbenix.remote.tv.rokutvremote.util;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

public class HapticFeedback {
    public static void vibrate(View view, int duration) {

        if (DeviceStore.isHapticEnabled(view.getContext())) {
            Vibrator vib = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(duration);
        }
    }
}
