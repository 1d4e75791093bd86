/*
 * Wraps the activity_purchase layout, whose root FrameLayout is the only view bound. bind casts
 * the given view and stores it both as the root that getRoot returns and as the public container
 * field, so the two always refer to the same object. inflate and inflateAndAttach inflate the
 * layout and pass its root to bind.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

public final class FrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final FrameLayout container;

    private FrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    public static FrameBinding bind(@NonNull View view) {
        // No child lookups happen here. The only checks are this null test and the cast, which
        // throws ClassCastException if the view is not a FrameLayout.
        if (view != null) {
            return new FrameBinding((FrameLayout) view, (FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * A true attachToParent with a null viewGroup throws at addView.
     */
    @NonNull
    public static FrameBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater,
                                                @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only to give the root its layout params; the view is added below just
        // when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.activity_purchase, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
