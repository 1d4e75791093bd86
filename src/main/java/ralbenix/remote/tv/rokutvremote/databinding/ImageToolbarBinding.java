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

/**
 * Binding for a RelativeLayout holding an icon and a toolbar.
 */
public final class ImageToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final Toolbar toolbar;

    private ImageToolbarBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout container, @NonNull AppCompatImageView appCompatImageView,
                                @NonNull Toolbar toolbar2) {
        this.root = relativeLayout;
        this.icon = appCompatImageView;
        this.toolbar = toolbar2;
    }

    /**
     * The root cast runs first, so a view that is not a RelativeLayout throws ClassCastException
     * before any child lookup. The icon is checked before the toolbar, and the exception names
     * whichever is first missing.
     */
    @NonNull
    public static ImageToolbarBinding bind(@NonNull View view) {
        RelativeLayout container = (RelativeLayout) view;
        int i = R.id.icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(i);
        if (appCompatImageView != null) {
            i = R.id.toolbar;
            Toolbar toolbar2 = (Toolbar) view.findViewById(i);
            if (toolbar2 != null) {
                // The same RelativeLayout fills both the root and container parameters.
                return new ImageToolbarBinding(container, container, appCompatImageView, toolbar2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ImageToolbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * Setting z with a null viewGroup throws at addView.
     */
    @NonNull
    public static ImageToolbarBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_configure_device, viewGroup, false);
        if (z) {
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
