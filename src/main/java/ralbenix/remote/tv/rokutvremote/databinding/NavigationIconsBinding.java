/*
 * Inflates the video viewer layout and gathers its views into one binding object with final
 * fields. The one-argument inflate forwards to the three-argument form, which inflates the layout
 * detached, adds the result to a parent if asked, and hands the root to bind. bind runs fourteen
 * findViewById lookups in a fixed nested order and calls the private constructor only when every
 * lookup returns a view. Otherwise it throws with the name of the first missing ID. Instances
 * share no state, and each field is set once in the constructor.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

/**
 * View binding for a layout with a toolbar and a set of icon views.
 */
public final class NavigationIconsBinding implements ViewBinding {
    /**
     * Fields cover the root, ten icons and the toolbar. The control layout, the extra icon and the
     * menu items are required by bind but not kept.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Filled from the third lookup in bind, after controlLayout and extraIcon, although it is the
     * first icon field declared.
     */
    @NonNull
    public final AppCompatImageView upIcon;

    @NonNull
    public final AppCompatImageView downIcon;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatImageView okIcon;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView homeIcon;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final AppCompatImageView volumeIcon;

    @NonNull
    public final AppCompatImageView powerIcon;

    /**
     * The androidx Toolbar comes from the last of the fourteen lookups. A platform
     * android.widget.Toolbar with the same ID would fail the cast in bind, because it is not this
     * class.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor takes every view bind found, so an instance exists only when all fourteen
     * lookups succeeded.
     */
    private NavigationIconsBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull ConstraintLayout controlLayout,
                                   @NonNull AppCompatImageView extraIcon,
                                   @NonNull AppCompatImageView upIcon,
                                   @NonNull AppCompatImageView downIcon,
                                   @NonNull AppCompatImageView leftIcon,
                                   @NonNull AppCompatImageView rightIcon,
                                   @NonNull AppCompatImageView okIcon,
                                   @NonNull AppCompatImageView backIcon,
                                   @NonNull AppCompatImageView homeIcon,
                                   @NonNull AppCompatImageView menuIcon,
                                   @NonNull AppCompatImageView volumeIcon,
                                   @NonNull AppCompatImageView powerIcon,
                                   @NonNull LinearLayoutCompat menuItems,
                                   @NonNull Toolbar toolbar) {
        // The ten icon parameters share one type, so only argument order ties each view to its
        // field. Swapping two of them in bind's call would still compile and silently put a view
        // in the wrong field.
        this.rootLayout = rootLayout;
        this.upIcon = upIcon;
        this.downIcon = downIcon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.okIcon = okIcon;
        this.backIcon = backIcon;
        this.homeIcon = homeIcon;
        this.menuIcon = menuIcon;
        this.volumeIcon = volumeIcon;
        this.powerIcon = powerIcon;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view that bind received, which is either the view the inflater
        // produced or the one the caller passed in.
        return rootLayout;
    }

    @NonNull
    public static NavigationIconsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent still matters when attachToParent is false. The inflater uses it to build
     * layout params of the parent's type for the root, so the root's layout attributes are kept.
     */
    @NonNull
    public static NavigationIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // false is passed so the inflater returns the layout root rather than the parent.
        // Attaching is done separately, and it needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_video_viewer, parent, false);
        // addView runs before bind. If bind then throws, the root stays attached to parent, and no
        // binding exists to reach it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches every descendant of rootView, not just its direct children. This lets
     * bind work on a tree inflated elsewhere, as long as each of the fourteen IDs appears
     * somewhere in it.
     */
    @NonNull
    public static NavigationIconsBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. The chain stops at the first null, and id then names that
        // view for the exception.
        int id;
        // Being first, a missing controlLayout is always the one reported, even when other views
        // are absent too.
        id = R.id.controlLayout;
        // If a view with this ID has a different class, the cast throws ClassCastException rather
        // than reaching the missing-view message. The same holds for every cast below.
        ConstraintLayout controlLayout = (ConstraintLayout) rootView.findViewById(id);
        if (controlLayout != null) {
            id = R.id.extraIcon;
            AppCompatImageView extraIcon = (AppCompatImageView) rootView.findViewById(id);
            if (extraIcon != null) {
                id = R.id.upIcon;
                AppCompatImageView upIcon = (AppCompatImageView) rootView.findViewById(id);
                // Example: if upIcon is absent, this check fails with id still equal to
                // R.id.upIcon. downIcon through toolbar are never searched, and the message names
                // upIcon.
                if (upIcon != null) {
                    id = R.id.downIcon;
                    AppCompatImageView downIcon = (AppCompatImageView) rootView.findViewById(id);
                    if (downIcon != null) {
                        id = R.id.leftIcon;
                        AppCompatImageView leftIcon = (AppCompatImageView) rootView.findViewById(id);
                        if (leftIcon != null) {
                            id = R.id.rightIcon;
                            AppCompatImageView rightIcon = (AppCompatImageView) rootView.findViewById(id);
                            if (rightIcon != null) {
                                id = R.id.okIcon;
                                AppCompatImageView okIcon = (AppCompatImageView) rootView.findViewById(id);
                                if (okIcon != null) {
                                    id = R.id.backIcon;
                                    AppCompatImageView backIcon = (AppCompatImageView) rootView.findViewById(id);
                                    if (backIcon != null) {
                                        id = R.id.homeIcon;
                                        AppCompatImageView homeIcon = (AppCompatImageView) rootView.findViewById(id);
                                        if (homeIcon != null) {
                                            id = R.id.menuIcon;
                                            AppCompatImageView menuIcon = (AppCompatImageView) rootView.findViewById(id);
                                            if (menuIcon != null) {
                                                id = R.id.volumeIcon;
                                                AppCompatImageView volumeIcon = (AppCompatImageView) rootView.findViewById(id);
                                                if (volumeIcon != null) {
                                                    id = R.id.powerIcon;
                                                    AppCompatImageView powerIcon = (AppCompatImageView) rootView.findViewById(id);
                                                    if (powerIcon != null) {
                                                        id = R.id.menuItems;
                                                        LinearLayoutCompat menuItems = (LinearLayoutCompat) rootView.findViewById(id);
                                                        if (menuItems != null) {
                                                            // A missing toolbar is reported only when all
                                                            // thirteen earlier lookups succeeded, because every
                                                            // earlier failure exits the chain first.
                                                            id = R.id.toolbar;
                                                            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
                                                            if (toolbar != null) {
                                                                // rootView must itself be a ConstraintLayout.
                                                                // findViewById also matches rootView's own ID, not
                                                                // only its descendants.
                                                                return new NavigationIconsBinding((ConstraintLayout) rootView,
                                                                        controlLayout,
                                                                        extraIcon,
                                                                        upIcon,
                                                                        downIcon,
                                                                        leftIcon,
                                                                        rightIcon,
                                                                        okIcon,
                                                                        backIcon,
                                                                        homeIcon,
                                                                        menuIcon,
                                                                        volumeIcon,
                                                                        powerIcon,
                                                                        menuItems,
                                                                        toolbar);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. id still holds that lookup's ID, never a
        // later one.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry form, so a missing upIcon yields a
        // message ending in id/upIcon.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
