/*
 * Binds the activity_intro layout: it looks up ten required child views by id under a
 * ConstraintLayout root and keeps the logo image, the dots indicator and the ViewPager2 as public
 * fields. inflate builds the view tree and passes its root to bind, which either returns a binding
 * or throws naming the first id it could not find. The six switches and the toolbar must also be
 * present for bind to succeed.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ralbenix.remote.tv.rokutvremote.R;

public final class DotsPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView applogo;

    @NonNull
    public final DotsIndicator dotsIndicator;

    @NonNull
    public final ViewPager2 viewpagerMain;

    /**
     * Called only from bind, after every id has been found, so all arguments are non-null.
     */
    private DotsPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView applogo,
                             @NonNull DotsIndicator dotsIndicator, @NonNull SwitchCompat itemsOnOff,
                             @NonNull SwitchCompat itemsOnOff2, @NonNull SwitchCompat itemsOnOff3,
                             @NonNull SwitchCompat itemsOnOff4, @NonNull SwitchCompat itemsOnOff5,
                             @NonNull SwitchCompat itemsOnOff6, @NonNull Toolbar toolbar,
                             @NonNull ViewPager2 viewpagerMain) {
        this.rootView = rootView;
        this.applogo = applogo;
        this.dotsIndicator = dotsIndicator;
        this.viewpagerMain = viewpagerMain;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DotsPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies the root's layout params and the view
        // stays detached until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DotsPagerBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; when attachToParent is true the root is added just
        // below instead, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in a fixed order: applogo, dots_indicator, the six switches, toolbar, then the
     * pager; for example, if both the logo and the pager are missing, the exception names applogo.
     * The final cast throws ClassCastException if the root is not a ConstraintLayout.
     */
    @NonNull
    public static DotsPagerBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // Leaving this block by break skips the return, so control reaches only the throw below; a
        // full pass returns from inside the block.
        missingId: {
            id = R.id.applogo;
            AppCompatImageView applogo = rootView.findViewById(id);
            if (applogo == null) {
                break missingId;
            }

            id = R.id.dots_indicator;
            DotsIndicator dotsIndicator = rootView.findViewById(id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.items_on_off;
            SwitchCompat itemsOnOff = rootView.findViewById(id);
            if (itemsOnOff == null) {
                break missingId;
            }

            id = R.id.items_on_off2;
            SwitchCompat itemsOnOff2 = rootView.findViewById(id);
            if (itemsOnOff2 == null) {
                break missingId;
            }

            id = R.id.items_on_off3;
            SwitchCompat itemsOnOff3 = rootView.findViewById(id);
            if (itemsOnOff3 == null) {
                break missingId;
            }

            id = R.id.items_on_off4;
            SwitchCompat itemsOnOff4 = rootView.findViewById(id);
            if (itemsOnOff4 == null) {
                break missingId;
            }

            id = R.id.items_on_off5;
            SwitchCompat itemsOnOff5 = rootView.findViewById(id);
            if (itemsOnOff5 == null) {
                break missingId;
            }

            id = R.id.items_on_off6;
            SwitchCompat itemsOnOff6 = rootView.findViewById(id);
            if (itemsOnOff6 == null) {
                break missingId;
            }

            // The toolbar id is taken from the app's R class. At build time it resolves to the
            // merged id value, the one the layout uses.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.youtube_item_pager;
            ViewPager2 viewpagerMain = rootView.findViewById(id);
            if (viewpagerMain == null) {
                break missingId;
            }

            return new DotsPagerBinding((ConstraintLayout) rootView, applogo, dotsIndicator,
                    itemsOnOff, itemsOnOff2, itemsOnOff3, itemsOnOff4, itemsOnOff5, itemsOnOff6,
                    toolbar, viewpagerMain);
        }
        // getResourceName turns the numeric id into a package:type/name string, so the message
        // reads like "Missing required view with ID: <package>:id/toolbar".
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
