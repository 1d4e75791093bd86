/*
 * Wraps the views of the R.layout.activity_splash layout in one object, so callers reach them
 * through typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind looks up six child views by ID in a fixed order and throws as soon as
 * one is missing. The binding keeps the root, the action button, the GIF view and the title text,
 * and getRoot returns that root for use as a content view or dialog body.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding for a layout with a button, a GIF image and text views.
 */
public final class ButtonGifBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the view it was given to ConstraintLayout, so this is
     * that same object.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final GifImageView gifImage;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances only come from bind, which has already found every argument. The icon,
     * button text and subtitle views are accepted here but not stored.
     */
    private ButtonGifBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull Button actionButton,
                             @NonNull AppCompatImageView iconImage,
                             @NonNull GifImageView gifImage,
                             @NonNull TextView buttonText,
                             @NonNull TextView subtitleText,
                             @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.gifImage = gifImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonGifBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonGifBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent is passed so the inflater can build matching layout params from the root's
        // layout attributes. Attaching is always left to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView is called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonGifBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so after a failed lookup it still
        // names the first missing view.
        int id;
        id = R.id.actionButton;
        Button actionButton = rootView.findViewById(id);
        if (actionButton != null) {
            id = R.id.splashIcon;
            AppCompatImageView iconImage = rootView.findViewById(id);
            if (iconImage != null) {
                id = R.id.gifImage;
                GifImageView gifImage = rootView.findViewById(id);
                if (gifImage != null) {
                    id = R.id.buttonText;
                    TextView buttonText = rootView.findViewById(id);
                    if (buttonText != null) {
                        id = R.id.additionalInfo;
                        TextView subtitleText = rootView.findViewById(id);
                        if (subtitleText != null) {
                            id = R.id.titleText;
                            TextView titleText = rootView.findViewById(id);
                            if (titleText != null) {
                                // The cast throws ClassCastException if the root view is not a
                                // ConstraintLayout.
                                return new ButtonGifBinding((ConstraintLayout) rootView,
                                        actionButton,
                                        iconImage,
                                        gifImage,
                                        buttonText,
                                        subtitleText,
                                        titleText);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the GIF view is absent, id is still R.id.gifImage here, and the message ends
        // with that resource's name in package:id/gifImage form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
