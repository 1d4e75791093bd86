/*
 * Binds the activity_image_viewer layout: a ConstraintLayout root holding a nested
 * ConstraintLayout with id cons, five image views and a toolbar. inflate creates the tree and
 * passes its root to bind, which finds all seven views in order and returns a binding exposing the
 * five icons and the toolbar, or throws naming the first id not found. The cons view must be
 * present for bind to succeed.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

public final class ToolbarIconsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Called only from bind, after all seven lookups succeed, so no argument is null.
     */
    private ToolbarIconsBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout cons, @NonNull AppCompatImageView iconFive,
                                @NonNull AppCompatImageView iconFour, @NonNull AppCompatImageView iconOne,
                                @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconTwo,
                                @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.iconFive = iconFive;
        this.iconFour = iconFour;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarIconsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and no container supplies its layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarIconsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarIconsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // Order is cons, iconFive, iconFour, iconOne, iconThree, iconTwo, toolbar, which is not
        // the numeric order of the names; if iconOne and iconTwo are both missing, the message
        // names iconOne.
        missingId: {
            id = R.id.cons;
            // A view with id cons that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout cons = rootView.findViewById(id);
            if (cons == null) {
                break missingId;
            }

            id = R.id.iconFive;
            AppCompatImageView iconFive = rootView.findViewById(id);
            if (iconFive == null) {
                break missingId;
            }

            id = R.id.iconFour;
            AppCompatImageView iconFour = rootView.findViewById(id);
            if (iconFour == null) {
                break missingId;
            }

            id = R.id.iconOne;
            AppCompatImageView iconOne = rootView.findViewById(id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.iconThree;
            AppCompatImageView iconThree = rootView.findViewById(id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.iconTwo;
            AppCompatImageView iconTwo = rootView.findViewById(id);
            if (iconTwo == null) {
                break missingId;
            }

            // The toolbar id is read from the app's R class. Library ids are merged into the
            // app's id table at build time, so this is the same id the layout uses for its
            // toolbar.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ToolbarIconsBinding((ConstraintLayout) rootView, cons, iconFive, iconFour,
                    iconOne, iconThree, iconTwo, toolbar);
        }
        // The missing id is reported by its full resource name, such as <package>:id/iconTwo.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
