/*
 * Binds the R.layout.dialog_rate layout, which bind checks for two images, a button and a text
 * view. inflate builds the tree and passes it to bind. bind looks the four views up in a fixed
 * order and throws on the first one that is missing. Only the root and the button are kept, so
 * callers use this binding mainly for the root and the button.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

/**
 * View binding for a layout with a button, two images and a text view.
 */
public final class SingleButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the view with ID button.
     */
    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Only bind calls this; the two image views and the text view it receives are not stored.
     */
    private SingleButtonBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull AppCompatImageView iconImage,
                                @NonNull AppCompatButton actionButton,
                                @NonNull AppCompatImageView imageView,
                                @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by the explicit step below.
        View root = inflater.inflate(R.layout.dialog_rate, parent, false);
        // A true attachToParent with a null parent calls addView on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleButtonBinding bind(@NonNull View rootView) {
        // id names the lookup in progress, which the failure message relies on.
        int id;
        id = R.id.iconImage;
        AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
        if (iconImage != null) {
            // The remaining IDs come from the same R class. The layout must use
            // exactly these IDs for the lookups to succeed.
            id = R.id.button;
            AppCompatButton actionButton = (AppCompatButton) rootView.findViewById(id);
            if (actionButton != null) {
                id = R.id.image;
                AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(id);
                if (imageView != null) {
                    id = R.id.text;
                    TextView textView = (TextView) rootView.findViewById(id);
                    if (textView != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new SingleButtonBinding((ConstraintLayout) rootView, iconImage,
                                actionButton,
                                imageView,
                                textView);
                    }
                }
            }
        }


        // Example: a layout that has iconImage and button but no image view reaches this point
        // with id set to R.id.image, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }


}
