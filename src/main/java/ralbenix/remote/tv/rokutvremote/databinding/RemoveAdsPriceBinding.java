/*
 * Binds fragment_remove_ads_price with two lookups, iv_back and tv_remaining_days, through the
 * same inflate-then-bind path as the other bindings. ivBack is typed only as View, so any view
 * type in the layout passes the lookup and a caller needing a subclass must cast it.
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
 * Binding for the screen shown to subscribers: ivBack goes back, tvRemainingDays shows the
 * remaining days.
 */
public final class RemoveAdsPriceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View ivBack;

    @NonNull
    public final TextView tvRemainingDays;

    private RemoveAdsPriceBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBack,
                                  @NonNull TextView tvRemainingDays) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvRemainingDays = tvRemainingDays;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoveAdsPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoveAdsPriceBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_remove_ads_price, parent, false);
        // Attaching after inflate lets parent supply the layout params while this method does the
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoveAdsPriceBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // iv_back is checked before tv_remaining_days, so when both are absent the message names
        // iv_back.
        missingId: {
            id = R.id.iv_back;
            View ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_remaining_days;
            TextView tvRemainingDays = rootView.findViewById(id);
            if (tvRemainingDays == null) {
                break missingId;
            }

            // Reached only with both views found; the root must be a ConstraintLayout or the cast
            // throws.
            return new RemoveAdsPriceBinding((ConstraintLayout) rootView, ivBack, tvRemainingDays);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
