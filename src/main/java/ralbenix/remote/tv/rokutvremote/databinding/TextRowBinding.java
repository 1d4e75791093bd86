/*
 * Binds the popup_media_menu layout, a LinearLayoutCompat row holding three TextViews. inflate and
 * inflateAndAttach inflate the layout and pass the root to bind. bind requires firstText,
 * secondText and thirdText in that order, then builds the instance. The three texts are exposed as
 * fields, and getRoot returns the row itself.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

public final class TextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat root;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    private TextRowBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull TextView textView,
                           @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = linearLayoutCompat;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View view) {
        // i always holds the ID of the current lookup, so a failure names the first missing text.
        // If firstText and secondText exist but thirdText does not, the message names
        // R.id.thirdText.
        int i = R.id.firstText;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            i = R.id.secondText;
            TextView textView2 = (TextView) view.findViewById(i);
            if (textView2 != null) {
                i = R.id.thirdText;
                TextView textView3 = (TextView) view.findViewById(i);
                if (textView3 != null) {
                    // The root is cast to LinearLayoutCompat only after all three texts are found,
                    // so a different root type throws ClassCastException here rather than the
                    // missing-view exception.
                    return new TextRowBinding((LinearLayoutCompat) view, textView, textView2, textView3);
                }
            }
        }
        // Reached when any of the three lookups returns null; getResourceName converts the tracked
        // ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so the parent's layout params apply. The view is added only when
     * attachToParent is true, which then needs a non-null viewGroup.
     */
    @NonNull
    public static TextRowBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater,
                                                  @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.popup_media_menu, viewGroup, false);
        if (attachToParent) {
            // The row is added to the parent before bind runs, so a bind failure still leaves the
            // inflated view inside viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.root;
    }
}
