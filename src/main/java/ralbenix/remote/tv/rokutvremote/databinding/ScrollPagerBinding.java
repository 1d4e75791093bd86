/*
 * Binds the fragment_remote layout, whose root is a ScrollView, by looking up twenty required
 * child views by id. inflate builds the tree and passes its root to bind; bind checks each id in a
 * fixed order, returns a binding once all are found, and otherwise throws naming the first missing
 * one. The binding exposes the root plus five views: the LinearLayoutCompat, the two overlay
 * views, the horizontal view and the ViewPager2; the buttons and text views must still be present
 * for binding to succeed.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ralbenix.remote.tv.rokutvremote.R;

public final class ScrollPagerBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat;

    /**
     * Exposed as a plain View, so callers get no subtype-specific methods without a cast.
     */
    @NonNull
    public final View viewRemotOverlay;

    @NonNull
    public final FrameLayout viewSeekBarOverlay;

    @NonNull
    public final View viewHorizontal;

    @NonNull
    public final ViewPager2 youtubeItemPager;

    /**
     * Called only from bind after all twenty lookups succeed, so every argument is non-null.
     */
    private ScrollPagerBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageButton apps,
                               @NonNull AppCompatImageButton back, @NonNull AppCompatImageButton check,
                               @NonNull AppCompatImageButton closeOverlay, @NonNull AppCompatImageButton forward,
                               @NonNull AppCompatImageButton home, @NonNull LinearLayoutCompat linearLayoutCompat,
                               @NonNull AppCompatImageButton playPlay, @NonNull AppCompatImageButton powerOff,
                               @NonNull AppCompatImageButton rew, @NonNull View viewRemotOverlay,
                               @NonNull FrameLayout viewSeekBarOverlay, @NonNull AppCompatImageButton volumeDown,
                               @NonNull ScrollView scrollView,
                               @NonNull View viewHorizontal, @NonNull TextView voiceControl,
                               @NonNull TextView voiceSetting, @NonNull TextView voiceSettingText,
                               @NonNull AppCompatImageButton volumeUp, @NonNull AppCompatImageButton voiceDown,
                               @NonNull ViewPager2 youtubeItemPager) {
        this.rootView = rootView;
        this.linearLayoutCompat = linearLayoutCompat;
        this.viewRemotOverlay = viewRemotOverlay;
        this.viewSeekBarOverlay = viewSeekBarOverlay;
        this.viewHorizontal = viewHorizontal;
        this.youtubeItemPager = youtubeItemPager;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        // Returns the same ScrollView that bind cast and passed in.
        return rootView;
    }

    @NonNull
    public static ScrollPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without container-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollPagerBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the attach is done below, where parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_remote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollPagerBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // Order of checks: apps, back, check, close_overlay, forward, home, linearLayoutCompat,
        // playPlay, powerOff, rew, the two overlays, volume_down, view_horizontal, the three voice
        // text views, volume_up, voice_down, then the pager; the exception names the first id in
        // that order that is missing.
        missingId: {
            id = R.id.apps;
            AppCompatImageButton apps = rootView.findViewById(id);
            if (apps == null) {
                break missingId;
            }

            id = R.id.back;
            AppCompatImageButton back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.check;
            AppCompatImageButton check = rootView.findViewById(id);
            if (check == null) {
                break missingId;
            }

            id = R.id.close_overlay;
            AppCompatImageButton closeOverlay = rootView.findViewById(id);
            if (closeOverlay == null) {
                break missingId;
            }

            id = R.id.forward;
            AppCompatImageButton forward = rootView.findViewById(id);
            if (forward == null) {
                break missingId;
            }

            id = R.id.home;
            AppCompatImageButton home = rootView.findViewById(id);
            if (home == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat;
            LinearLayoutCompat linearLayoutCompat = rootView.findViewById(id);
            if (linearLayoutCompat == null) {
                break missingId;
            }

            id = R.id.playPlay;
            AppCompatImageButton playPlay = rootView.findViewById(id);
            if (playPlay == null) {
                break missingId;
            }

            id = R.id.powerOff;
            AppCompatImageButton powerOff = rootView.findViewById(id);
            if (powerOff == null) {
                break missingId;
            }

            id = R.id.rew;
            AppCompatImageButton rew = rootView.findViewById(id);
            if (rew == null) {
                break missingId;
            }

            id = R.id.viewRemotOverlay;
            // A plain View lookup can only fail when the id is absent, never because of the view's
            // class.
            View viewRemotOverlay = rootView.findViewById(id);
            if (viewRemotOverlay == null) {
                break missingId;
            }

            id = R.id.viewSeekBarOverlay;
            // Assigned to FrameLayout, so a view with this id of another class throws
            // ClassCastException rather than the missing-view exception.
            FrameLayout viewSeekBarOverlay = rootView.findViewById(id);
            if (viewSeekBarOverlay == null) {
                break missingId;
            }

            id = R.id.volume_down;
            AppCompatImageButton volumeDown = rootView.findViewById(id);
            if (volumeDown == null) {
                break missingId;
            }

            // The root cast sits in the middle of the checks: a missing id among the thirteen
            // earlier lookups is reported before a wrong root type, while from here on a wrong
            // root type throws ClassCastException before any later id is checked.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.view_horizontal;
            View viewHorizontal = rootView.findViewById(id);
            if (viewHorizontal == null) {
                break missingId;
            }

            // voice_control, voice_setting and voice_setting_text are looked up as TextView; any
            // TextView subclass also passes.
            id = R.id.voice_control;
            TextView voiceControl = rootView.findViewById(id);
            if (voiceControl == null) {
                break missingId;
            }

            id = R.id.voice_setting;
            TextView voiceSetting = rootView.findViewById(id);
            if (voiceSetting == null) {
                break missingId;
            }

            id = R.id.voice_setting_text;
            TextView voiceSettingText = rootView.findViewById(id);
            if (voiceSettingText == null) {
                break missingId;
            }

            id = R.id.volume_up;
            AppCompatImageButton volumeUp = rootView.findViewById(id);
            if (volumeUp == null) {
                break missingId;
            }

            id = R.id.voice_down;
            AppCompatImageButton voiceDown = rootView.findViewById(id);
            if (voiceDown == null) {
                break missingId;
            }

            id = R.id.youtube_item_pager;
            // The pager is the last check, so the return runs only when all twenty views and the
            // ScrollView root were found.
            ViewPager2 youtubeItemPager = rootView.findViewById(id);
            if (youtubeItemPager == null) {
                break missingId;
            }

            // scrollView is the cast root and fills both the rootView and scrollView slots.
            return new ScrollPagerBinding(scrollView, apps, back, check, closeOverlay,
                    forward, home, linearLayoutCompat, playPlay, powerOff, rew, viewRemotOverlay,
                    viewSeekBarOverlay, volumeDown, scrollView, viewHorizontal,
                    voiceControl, voiceSetting, voiceSettingText, volumeUp, voiceDown,
                    youtubeItemPager);
        }
        // getResourceName maps the int id to a name such as <package>:id/back, giving the message
        // "Missing required view with ID: <package>:id/back".
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
