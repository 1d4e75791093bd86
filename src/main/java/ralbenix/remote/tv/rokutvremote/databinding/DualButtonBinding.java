/*
 * Binds the R.layout.dialog_connect layout to a small holder with its root and two buttons.
 * inflate builds the tree and delegates to bind. bind requires the left button, the right button
 * and the message text, in that order, before it constructs the holder. The message text is only
 * checked for presence and is not kept as a field.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

/**
 * View binding for a layout with two buttons and a text view.
 */
public final class DualButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    /**
     * Reached only through bind; the message text argument is not stored.
     */
    private DualButtonBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull Button leftButton,
                              @NonNull Button rightButton,
                              @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DualButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualButtonBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attaching is done by the explicit addView below rather than by the inflater; the parent
        // here only shapes the root's layout params.
        View root = inflater.inflate(R.layout.dialog_connect, parent, false);
        // A true attachToParent with a null parent calls addView on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualButtonBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the error path can report which view was not found.
        int id;
        id = R.id.leftButton;
        Button leftButton = (Button) rootView.findViewById(id);
        if (leftButton != null) {
            id = R.id.rightButton;
            Button rightButton = (Button) rootView.findViewById(id);
            if (rightButton != null) {
                id = R.id.messageText;
                TextView messageText = (TextView) rootView.findViewById(id);
                if (messageText != null) {
                    // Requires the root to be a ConstraintLayout, otherwise the cast throws
                    // ClassCastException.
                    return new DualButtonBinding((ConstraintLayout) rootView,
                            leftButton,
                            rightButton,
                            messageText);
                }
            }
        }
        // Example: if leftButton is found but rightButton is not, id is R.id.rightButton here and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
