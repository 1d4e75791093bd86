/*
 * Binds the activity_progress_running layout: a root ConstraintLayout with an app bar, a linear
 * layout, a start button, a progress bar and a toolbar. inflate and inflateAndAttach inflate the
 * layout and pass the root to bind. bind requires all five children, checked in that order, before
 * it builds the instance. Callers reach the button as actionButton, together with progress and
 * toolbar; getRoot returns the root.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final Toolbar toolbar;
    private ProgressBinding(@NonNull ConstraintLayout constraintLayout,
                            @NonNull AppBarLayout appBarLayout,
                            @NonNull LinearLayout linearLayout,
                            @NonNull Button button,
                            @NonNull ProgressBar progressBar,
                            @NonNull Toolbar toolbar) {

        this.root = constraintLayout;
        this.actionButton = button;
        this.progress = progressBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ProgressBinding bind(@NonNull View view) {
        // i holds whichever ID was looked up last, so the exception names the first missing child;
        // if progress is absent, for example, the message names R.id.progress.
        int i = R.id.appBarLayout;
        AppBarLayout appBarLayout =  view.findViewById(i);
        if (appBarLayout != null) {
            i = R.id.linearLayout;
            LinearLayout linearLayout =  view.findViewById(i);
            if (linearLayout != null) {
                // btnStart is the layout ID of the button exposed as actionButton.
                i = R.id.btnStart;
                Button button =  view.findViewById(i);
                if (button != null) {
                    i = R.id.progress;
                    ProgressBar progressBar =  view.findViewById(i);
                    if (progressBar != null) {
                        i = R.id.toolbar;
                        Toolbar toolbar = view.findViewById(i);
                        if (toolbar != null) {
                            // The cast to ConstraintLayout runs only once every lookup has
                            // succeeded, so a wrong root type throws ClassCastException here.
                            return new ProgressBinding((ConstraintLayout) view, appBarLayout,linearLayout,button,progressBar,toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * A true attachToParent with a null viewGroup throws at addView.
     */
    @NonNull
    public static ProgressBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater,
                                                   @Nullable ViewGroup viewGroup,
                                                   boolean attachToParent) {
        // Passing viewGroup with attachToRoot false gives the root the parent's layout params
        // without adding it; adding happens only in the branch below and precedes bind.
        View inflate = layoutInflater.inflate(R.layout.activity_progress_running, viewGroup, false);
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
