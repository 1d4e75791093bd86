/*
 * Gives typed access to the card views of the R.layout.dialog_casting layout: a poster image and
 * four text views under a CardView root. Both inflate overloads inflate that layout and pass the
 * result to bind. bind finds each child by ID in order and fails with a NullPointerException
 * naming the first ID it cannot find. All five children it finds are stored as public final
 * fields, and getRoot returns the card.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

/**
 * View binding for a card layout with an image and four text views.
 */
public final class CardInfoBinding implements ViewBinding {

    @NonNull
    private final CardView rootCard;

    @NonNull
    public final AppCompatImageView posterImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView yearText;

    @NonNull
    public final TextView ratingText;

    /**
     * Only bind calls this, and only after every view has been found, so none of the fields is
     * null.
     */
    private CardInfoBinding(@NonNull CardView rootCard,
                            @NonNull AppCompatImageView posterImage,
                            @NonNull TextView titleText,
                            @NonNull TextView subtitleText,
                            @NonNull TextView yearText,
                            @NonNull TextView ratingText) {
        this.rootCard = rootCard;
        this.posterImage = posterImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.yearText = yearText;
        this.ratingText = ratingText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The parent only supplies layout params for the root; attaching happens separately below,
        // after inflation.
        View root = inflater.inflate(R.layout.dialog_casting, parent, false);
        // attachToParent must be false when parent is null, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardInfoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it identifies the view that was not
        // found.
        int id;
        id = R.id.posterImage;

        AppCompatImageView posterImage = rootView.findViewById(id);
        if (posterImage != null) {
            id = R.id.cardTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText != null) {
                id = R.id.cardSubtitleText;
                TextView subtitleText = rootView.findViewById(id);
                if (subtitleText != null) {
                    id = R.id.yearText;
                    TextView yearText = rootView.findViewById(id);
                    if (yearText != null) {
                        // The ratingText field is filled from the view with ID messageText, so a
                        // layout without that ID cannot be bound.
                        id = R.id.messageText;
                        TextView ratingText = rootView.findViewById(id);
                        if (ratingText != null) {
                            // Throws ClassCastException if rootView is not a CardView.
                            return new CardInfoBinding((CardView) rootView,
                                    posterImage,
                                    titleText,
                                    subtitleText,
                                    yearText,
                                    ratingText);
                        }
                    }
                }
            }
        }

        // Example: with the poster and both card texts present but no yearText view, the chain
        // stops at that check and the message names yearText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
