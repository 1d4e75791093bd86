/*
 * Binds the activity_media_browser layout: a root ConstraintLayout holding a frame, two icons, a
 * panel, a RecyclerView list, a toolbar, two texts and a divider. inflate and inflateAndAttach
 * inflate the layout and hand the root to bind. bind looks up nine child IDs one after another and
 * stops at the first absent one with an exception. When all are present it passes them, with the
 * root, to the constructor, which stores every one of them; getRoot returns the root.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

public final class RecyclerPageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final LinearLayoutCompat panel;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;

    private RecyclerPageBinding(@NonNull ConstraintLayout constraintLayout,
                                @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView,
                                @NonNull AppCompatImageView appCompatImageView2, @NonNull LinearLayoutCompat linearLayoutCompat,
                                @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
                                @NonNull TextView textView,
                                @NonNull TextView textView2, @NonNull View view) {
        this.root = constraintLayout;
        this.frame = frameLayout;
        this.leftIcon = appCompatImageView;
        this.rightIcon = appCompatImageView2;
        this.panel = linearLayoutCompat;
        this.list = recyclerView;
        this.toolbar = toolbar;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.divider = view;
    }

    @NonNull
    public static RecyclerPageBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so it always names the view being sought. If the
        // first seven views are found but subtitleText is not, i is R.id.subtitleText and the
        // final exception reports it.
        int i = R.id.frBanner;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
        if (frameLayout != null) {
            // Layout IDs and field names differ: frBanner becomes frame, upIcon becomes leftIcon
            // and pageTitleText becomes titleText. Change the layout by these IDs.
            i = R.id.upIcon;
            AppCompatImageView appCompatImageView =  view.findViewById(i);
            if (appCompatImageView != null) {
                i = R.id.rightIcon;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(i);
                if (appCompatImageView2 != null) {
                    i = R.id.panel;
                    LinearLayoutCompat linearLayoutCompat =  view.findViewById(i);
                    if (linearLayoutCompat != null) {
                        i = R.id.list;
                        RecyclerView recyclerView =  view.findViewById(i);
                        if (recyclerView != null) {
                            i = R.id.toolbar;
                            Toolbar toolbar = view.findViewById(i);
                            if (toolbar != null) {
                                i = R.id.pageTitleText;
                                TextView textView =  view.findViewById(i);
                                if (textView != null) {
                                    i = R.id.subtitleText;
                                    TextView textView2 = (TextView) view.findViewById(i);
                                    if (textView2 != null) {
                                        i = R.id.divider;
                                        // divider is bound as a plain View, so a view of any type
                                        // carrying this ID satisfies the lookup.
                                        View divider = view.findViewById(i);
                                        if (divider != null) {
                                            // The root is cast to ConstraintLayout only after all
                                            // nine children are found; a different root type then
                                            // throws ClassCastException.
                                            return new RecyclerPageBinding((ConstraintLayout) view, frameLayout, appCompatImageView, appCompatImageView2, linearLayoutCompat, recyclerView, toolbar, textView, textView2, divider);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any null lookup; getResourceName maps the tracked ID to its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RecyclerPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * A true attachToParent with a null viewGroup throws at addView.
     */
    @NonNull
    public static RecyclerPageBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewGroup,
                                                       boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root; since
        // attachToRoot is false, the view joins viewGroup only in the branch below, before bind
        // runs.
        View inflate = layoutInflater.inflate(R.layout.activity_media_browser, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
