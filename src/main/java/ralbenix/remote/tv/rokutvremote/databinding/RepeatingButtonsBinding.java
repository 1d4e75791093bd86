/*
 * Binds the fragment_arrow_pad layout: a ConstraintLayout root holding five RepeatingImageButton
 * views (center, up, down, left, right) and an AppCompatImageView with id corner. inflate creates
 * the tree and gives the root to bind, which finds all six views in order and returns a binding
 * exposing the five buttons, or throws naming the first id it cannot find. The corner image must
 * exist for bind to succeed.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;
import ralbenix.remote.tv.rokutvremote.view.RepeatingImageButton;

public final class RepeatingButtonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RepeatingImageButton center;

    @NonNull
    public final RepeatingImageButton down;

    @NonNull
    public final RepeatingImageButton left;

    @NonNull
    public final RepeatingImageButton right;

    @NonNull
    public final RepeatingImageButton up;

    /**
     * Called only from bind once all six lookups succeeded, so every argument is non-null.
     */
    private RepeatingButtonsBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull RepeatingImageButton center,
                                    @NonNull AppCompatImageView corner,
                                    @NonNull RepeatingImageButton down,
                                    @NonNull RepeatingImageButton left,
                                    @NonNull RepeatingImageButton right,
                                    @NonNull RepeatingImageButton up) {
        this.rootView = rootView;
        this.center = center;
        this.down = down;
        this.left = left;
        this.right = right;
        this.up = up;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RepeatingButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no container to derive the root's layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RepeatingButtonsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attachToParent is handled just below and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_arrow_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RepeatingButtonsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // Check order is center, corner, down, left, right, up; with both corner and up missing,
        // the message names corner.
        missingId: {
            id = R.id.center;
            // findViewById's result is cast to RepeatingImageButton on assignment, so a view with
            // this id of another type throws ClassCastException instead of the missing-view error.
            RepeatingImageButton center = rootView.findViewById(id);
            if (center == null) {
                break missingId;
            }

            id = R.id.corner;
            AppCompatImageView corner = rootView.findViewById(id);
            if (corner == null) {
                break missingId;
            }

            id = R.id.down;
            RepeatingImageButton down = rootView.findViewById(id);
            if (down == null) {
                break missingId;
            }

            id = R.id.left;
            RepeatingImageButton left = rootView.findViewById(id);
            if (left == null) {
                break missingId;
            }

            id = R.id.right;
            RepeatingImageButton right = rootView.findViewById(id);
            if (right == null) {
                break missingId;
            }

            id = R.id.up;
            RepeatingImageButton up = rootView.findViewById(id);
            if (up == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new RepeatingButtonsBinding((ConstraintLayout) rootView, center, corner, down,
                    left, right, up);
        }
        // The message carries the full resource name of the missing id, for example
        // <package>:id/corner.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
