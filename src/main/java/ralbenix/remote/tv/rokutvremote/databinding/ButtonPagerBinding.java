/*
 * Gives typed access to the views of the activity_mirror_guide layout. inflate calls
 * inflateAndAttach with no parent, and inflateAndAttach inflates the layout and passes the new
 * root to bind. bind looks up each required child by ID in a fixed order and throws, naming the
 * first one it cannot find; otherwise it hands the views to the private constructor. The instance
 * then holds the root ConstraintLayout, which getRoot returns, and exposes the two buttons, the
 * toolbar, the message text and the pager as public final fields.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ralbenix.remote.tv.rokutvremote.R;

public final class ButtonPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView messageText;

    @NonNull
    public final ViewPager2 pager;

    private ButtonPagerBinding(@NonNull ConstraintLayout constraintLayout,
                               @NonNull Button positiveButton,
                               @NonNull Button negativeButton,
                               @NonNull Guideline guideline, @NonNull Toolbar toolbar,
                               @NonNull TextView textView,
                               @NonNull ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.toolbar = toolbar;
        this.messageText = textView;
        this.pager = viewPager2;
    }

    @NonNull
    public static ButtonPagerBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup most recently attempted, so when the chain breaks
        // the exception at the end names exactly the missing view. For example, if positiveButton
        // is found but negativeButton is not, i is R.id.negativeButton and the message carries
        // that resource name.
        int i = R.id.positiveButton;
        Button positiveButton = view.findViewById(i);
        if (positiveButton != null) {
            i = R.id.negativeButton;
            Button negativeButton =  view.findViewById(i);
            if (negativeButton != null) {
                // The guideline and toolbar IDs must each match the ID used in the layout.
                i = R.id.guideline;
                Guideline guideline =  view.findViewById(i);
                if (guideline != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar =  view.findViewById(i);
                    if (toolbar != null) {
                        i = R.id.messageText;
                        TextView textView =  view.findViewById(i);
                        if (textView != null) {
                            i = R.id.pager;
                            ViewPager2 viewPager2 = view.findViewById(i);
                            if (viewPager2 != null) {
                                // The root is cast to ConstraintLayout only after every child has
                                // been found, so a layout whose root has another type fails here
                                // with ClassCastException instead of the missing-view message.
                                return new ButtonPagerBinding((ConstraintLayout) view,positiveButton,negativeButton,guideline,toolbar,textView,viewPager2);
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returns null; getResourceName turns the stored numeric
        // ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ButtonPagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * A true attachToParent with a null viewGroup throws at addView; if false, the caller adds the root
     * itself.
     */
    @NonNull
    public static ButtonPagerBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater,
                                                      @Nullable ViewGroup viewGroup,
                                                      boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build the root's layout
        // params from viewGroup without adding the view, so attaching happens only below.
        View inflate = layoutInflater.inflate(R.layout.activity_mirror_guide, viewGroup, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind throws, the view has already been
            // placed in the parent.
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
