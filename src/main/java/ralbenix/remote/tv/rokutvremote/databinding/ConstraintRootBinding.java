/*
 * Wraps the root of the activity_cast_image layout, which must be a ConstraintLayout, as a view
 * binding with no child view references. Callers either inflate the layout through one of the two
 * inflate overloads or hand an existing root to bind, then read it back with getRoot.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

import java.util.Objects;

public final class ConstraintRootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ConstraintRootBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent only supplies layout params;
        // the attach happens below, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_cast_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintRootBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new ConstraintRootBinding((ConstraintLayout) rootView);
    }
}
