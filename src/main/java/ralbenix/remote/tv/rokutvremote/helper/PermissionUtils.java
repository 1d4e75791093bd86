package ralbenix.remote.tv.rokutvremote.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import java.io.File;

import ralbenix.remote.tv.rokutvremote.model.Pdf;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true when the permission is already held. Otherwise asks for it through the
     * launcher and returns false; the answer arrives in the launcher's callback.
     */
    public static boolean requestPermission(Activity activity, String permission, ActivityResultLauncher<String> launcher) {
        if (hasPermission(activity, permission)) {
            return true;
        }
        launcher.launch(permission);
        return false;
    }

    /**
     * The entries of the folder at path, or null when it is not a folder or cannot be read.
     */
    public static File[] listFiles(String path) {
        File dir = new File(path);
        // A missing path fails isDirectory, so null covers a missing folder, a plain file and an
        // unreadable folder alike.
        if (!dir.isDirectory() || !dir.canRead()) {
            return null;
        }
        // File.listFiles can itself return null on an I/O error, so callers must handle null even
        // after the checks above pass.
        return dir.listFiles();
    }

    public static Pdf convertToPdf(File file) {
        // File.length and lastModified give 0 for a file that no longer exists, so a vanished file
        // still yields a Pdf, with size and date 0.
        return new Pdf(Uri.fromFile(file), file.getPath(), file.getName(), file.length(), file.lastModified());
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
