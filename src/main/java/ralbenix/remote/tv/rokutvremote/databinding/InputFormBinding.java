/*
 * Binds the R.layout.dialog_input layout: an EditText and three text views under a
 * ConstraintLayout root. Both inflate overloads inflate that layout and defer to bind. bind looks
 * the four children up by ID in a fixed order and stops at the first one that is missing. Every
 * child it finds is kept as a public field, so callers read the input and set the labels through
 * this one object.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

/**
 * View binding for a layout with an EditText and three text views.
 */
public final class InputFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final EditText inputText;

    /**
     * Holds the view with ID labelText.
     */
    @NonNull
    public final TextView labelText;
    /**
     * Holds the view with ID messageText.
     */
    @NonNull
    public final TextView hintText;
    /**
     * Holds the view with ID errorText.
     */
    @NonNull
    public final TextView errorText;

    /**
     * Private; bind is the only caller and has already checked every view.
     */
    private InputFormBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull EditText inputText,
                             @NonNull TextView labelText,
                             @NonNull TextView hintText,
                             @NonNull TextView errorText) {
        this.rootLayout = rootLayout;
        this.inputText = inputText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent only supplies layout params for the root; attaching happens below.
        View root = inflater.inflate(R.layout.dialog_input, parent, false);
        // A null parent with attachToParent true calls addView on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        // id always names the current lookup, so a failed lookup can be reported by its resource
        // name.
        int id;
        id = R.id.inputText;
        EditText inputText = (EditText) rootView.findViewById(id);
        if (inputText != null) {
            id = R.id.labelText;
            TextView labelText = (TextView) rootView.findViewById(id);
            if (labelText != null) {
                id = R.id.messageText;
                TextView hintText = (TextView) rootView.findViewById(id);
                if (hintText != null) {
                    id = R.id.errorText;
                    TextView errorText = (TextView) rootView.findViewById(id);
                    if (errorText != null) {
                        // The root must be a ConstraintLayout, or the cast throws
                        // ClassCastException.
                        return new InputFormBinding((ConstraintLayout) rootView, inputText, labelText,
                                hintText, errorText);
                    }
                }
            }
        }

        // Example: when inputText and labelText exist but messageText does not, the message names
        // messageText rather than hintText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
