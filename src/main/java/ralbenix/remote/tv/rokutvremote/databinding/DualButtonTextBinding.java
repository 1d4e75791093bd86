/*
 * Binds the R.layout.dialog_exit layout and exposes its root and two buttons as fields. bind maps
 * the view with ID dismissButton to leftButton and restartButton to rightButton. It also requires
 * a messageText view, which it checks but does not keep. The inflate overloads only create the
 * view tree and pass it to bind.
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
public final class DualButtonTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the view with ID dismissButton.
     */
    @NonNull
    public final Button leftButton;

    /**
     * Holds the view with ID restartButton.
     */
    @NonNull
    public final Button rightButton;

    /**
     * Called only from bind after all three views exist; messageText is not stored.
     */
    private DualButtonTextBinding(@NonNull ConstraintLayout rootLayout,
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
    public static DualButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualButtonTextBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only supplies layout params; whether the root is attached is decided below.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualButtonTextBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id, which is what the error message reports.
        int id;
        id = R.id.dismissButton;
        Button leftButton = (Button) rootView.findViewById(id);
        if (leftButton != null) {
            id = R.id.restartButton;
            Button rightButton = (Button) rootView.findViewById(id);
            if (rightButton != null) {
                id = R.id.messageText;
                TextView messageText = (TextView) rootView.findViewById(id);
                if (messageText != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new DualButtonTextBinding((ConstraintLayout) rootView,
                            leftButton,
                            rightButton,
                            messageText);
                }
            }
        }
        // Example: a layout missing restartButton stops after dismissButton is found, and the
        // message names restartButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
