/*
 * Wraps the views of fragment_guide: inflate creates the layout and hands it to bind, which looks
 * up ivExtra, ivImage and tvTitle by id and fails at once if any is absent. Callers then use the
 * public fields instead of repeated findViewById calls, and getRoot returns the ConstraintLayout
 * to attach.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

/**
 * Binding for one screen mirroring guide page: its picture, a small icon beside the title, and the
 * title.
 */
public final class GuideFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivExtra;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    private GuideFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivExtra,
                                 @NonNull AppCompatImageView ivImage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivExtra = ivExtra;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideFragmentBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        missingId: {
            id = R.id.ivExtra;
            AppCompatImageView ivExtra = rootView.findViewById(id);
            if (ivExtra == null) {
                break missingId;
            }

            id = R.id.ivImage;
            AppCompatImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new GuideFragmentBinding((ConstraintLayout) rootView, ivExtra, ivImage, tvTitle);
        }
        // getResourceName gives the full name, so a missing tvTitle alone yields
        // "ralbenix.remote.tv.rokutvremote:id/tvTitle" in the message.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
