/*
 * Binds the activity_main layout: a root ConstraintLayout holding a spacer, a frame, two panels, a
 * TabLayout, a toolbar and a ViewPager2. inflate and inflateAndAttach inflate the layout and pass
 * the root to bind. bind checks seven child IDs in order and throws on the first one missing.
 * After that it builds the instance, whose getRoot returns the root and whose public fields expose
 * six of the views.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ralbenix.remote.tv.rokutvremote.R;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final View spacer;

    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final LinearLayoutCompat leftPanel;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 pager;

    /**
     * bind supplies the same root view for both constraintLayout and constraintLayout2.
     */
    private TabPagerBinding(@NonNull ConstraintLayout constraintLayout,
                            @NonNull View view,
                            @NonNull ConstraintLayout constraintLayout2,
                            @NonNull FrameLayout frameLayout,
                            @NonNull LinearLayoutCompat linearLayoutCompat,
                            @NonNull LinearLayoutCompat linearLayoutCompat2,
                            @NonNull TabLayout tabLayout,
                            @NonNull Toolbar toolbar,
                            @NonNull ViewPager2 viewPager2) {

        this.root = constraintLayout;
        this.spacer = view;
        this.frame = frameLayout;
        this.leftPanel = linearLayoutCompat;
        this.tabs = tabLayout;
        this.toolbar = toolbar;
        this.pager = viewPager2;
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View view) {
        // i tracks the current lookup, so the exception names the first missing ID. For example,
        // if leftPanel exists but rightPanel does not, the message names R.id.rightPanel.
        int i = R.id.spacer;
        View spacer = view.findViewById(i);
        if (spacer != null) {
            // The cast sits after the spacer check but before the other lookups. If the spacer is
            // missing, the missing-view exception is thrown first; if the spacer exists but the
            // root is not a ConstraintLayout, ClassCastException is thrown before the remaining
            // IDs are checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            // Layout IDs differ from field names here: frBanner is stored as frame and tabPager as
            // pager.
            i = R.id.frBanner;
            FrameLayout frameLayout =  view.findViewById(i);
            if (frameLayout != null) {
                i = R.id.leftPanel;
                LinearLayoutCompat linearLayoutCompat =  view.findViewById(i);
                if (linearLayoutCompat != null) {
                    i = R.id.rightPanel;
                    LinearLayoutCompat linearLayoutCompat2 =  view.findViewById(i);
                    if (linearLayoutCompat2 != null) {
                        i = R.id.tabs;
                        TabLayout tabLayout =  view.findViewById(i);
                        if (tabLayout != null) {
                            i = R.id.toolbar;
                            Toolbar toolbar =  view.findViewById(i);
                            if (toolbar != null) {
                                i = R.id.tabPager;
                                ViewPager2 viewPager2 =  view.findViewById(i);
                                if (viewPager2 != null) {
                                    return new TabPagerBinding(constraintLayout, spacer, constraintLayout, frameLayout, linearLayoutCompat, linearLayoutCompat2, tabLayout, toolbar, viewPager2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * A true attachToParent with a null viewGroup throws at addView. If false, the root sits in no
     * parent.
     */
    @NonNull
    public static TabPagerBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater,
                                                   @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent contributes only the root's layout params, because attachToRoot is false; any
        // adding happens in the branch below, before bind can throw.
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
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
