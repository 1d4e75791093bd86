/*
 * Binds the R.layout.dialog_message layout and exposes its root and one text view. inflate creates
 * the tree and hands it to bind. bind requires the view with ID dialogMessageText and then
 * additionalInfo, failing on the first one it cannot find.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

/**
 * View binding for a layout with two text views.
 */
public final class MessageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView messageText;

    /**
     * additionalInfo is required by bind but not stored.
     */
    private MessageTextBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull TextView messageText,
                               @NonNull TextView additionalInfo) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MessageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageTextBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent contributes layout params only; attaching is left to the explicit step below.
        View root = inflater.inflate(R.layout.dialog_message, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageTextBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the failure path knows which ID was missing.
        int id;
        id = R.id.dialogMessageText;
        TextView messageText = (TextView) rootView.findViewById(id);
        if (messageText != null) {
            id = R.id.additionalInfo;
            TextView additionalInfo = (TextView) rootView.findViewById(id);
            if (additionalInfo != null) {
                // Requires a ConstraintLayout root, otherwise ClassCastException.
                return new MessageTextBinding((ConstraintLayout) rootView, messageText, additionalInfo);
            }
        }
        // Example: if dialogMessageText is found but additionalInfo is not, the message names
        // additionalInfo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
