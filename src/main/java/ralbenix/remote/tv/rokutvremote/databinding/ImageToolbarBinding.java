/*
 * Binds the activity_configure_device layout, a RelativeLayout holding an icon and a toolbar.
 * inflate and inflateAndAttach inflate the layout and pass the root to bind. bind finds both
 * children by ID and builds the instance, whose getRoot returns that same RelativeLayout.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

public final class ImageToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final Toolbar toolbar;

    /**
     * bind passes the same RelativeLayout as both root and container.
     */
    private ImageToolbarBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container, @NonNull AppCompatImageView icon,
                                @NonNull Toolbar toolbar) {
        this.root = root;
        this.icon = icon;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ImageToolbarBinding bind(@NonNull View view) {
        // Here the cast comes before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException before any missing-ID check runs.
        RelativeLayout container = (RelativeLayout) view;
        // i tracks the ID looked up last, so the exception below names the missing child: if icon
        // is found but toolbar is not, the message names R.id.toolbar.
        int i = R.id.icon;
        AppCompatImageView icon = view.findViewById(i);
        if (icon != null) {
            i = R.id.toolbar;
            Toolbar toolbar = view.findViewById(i);
            if (toolbar != null) {
                return new ImageToolbarBinding(container, container, icon, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ImageToolbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * Setting attachToParent with a null viewGroup throws at addView.
     */
    @NonNull
    public static ImageToolbarBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only, because attachToRoot is false; the root joins
        // viewGroup below just when attachToParent is set, and that happens before bind runs.
        View inflate = layoutInflater.inflate(R.layout.activity_configure_device, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
