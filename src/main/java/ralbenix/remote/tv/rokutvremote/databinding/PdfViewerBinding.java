/*
 * Binds the activity_pdf_cast layout, which holds a PDFView from the pdfviewer library alongside a
 * toolbar, a title text, an icon and three images. inflate and inflateAndAttach inflate the layout
 * and hand the root to bind. bind checks nine child IDs in sequence and throws on the first one
 * that is absent. Only when all nine are found does it call the private constructor, which keeps
 * the root for getRoot and exposes seven of the views as public final fields.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;

public final class PdfViewerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final PDFView pdfView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;

    private PdfViewerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppBarLayout appBarLayout,
                             @NonNull AppCompatImageView appCompatImageView,
                             @NonNull ImageView imageView,
                             @NonNull ImageView imageView2, @NonNull ImageView imageView3,
                             @NonNull LinearLayout linearLayout,
                             @NonNull PDFView pdfView,
                             @NonNull Toolbar toolbar,
                             @NonNull TextView textView) {
        this.root = constraintLayout;
        this.icon = appCompatImageView;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.pdfView = pdfView;
        this.toolbar = toolbar;
        this.titleText = textView;
    }

    @NonNull
    public static PdfViewerBinding bind(@NonNull View view) {
        // i always carries the ID being looked up, so a failure reports the first gap in the
        // chain. For example, if the first five views exist but pageBar does not, i equals
        // R.id.pageBar when control falls through to the throw.
        int i = R.id.appBarLayout;
        AppBarLayout appBarLayout =  view.findViewById(i);
        if (appBarLayout != null) {
            // Some field names differ from their layout IDs: upIcon is stored as icon, leftIcon as
            // secondImage and pdfTitleText as titleText. Search the layout by these IDs, not by
            // the field names.
            i = R.id.upIcon;
            AppCompatImageView appCompatImageView =  view.findViewById(i);
            if (appCompatImageView != null) {
                i = R.id.firstImage;
                ImageView imageView =  view.findViewById(i);
                if (imageView != null) {
                    i = R.id.leftIcon;
                    ImageView imageView2 =  view.findViewById(i);
                    if (imageView2 != null) {
                        i = R.id.thirdImage;
                        ImageView imageView3 =  view.findViewById(i);
                        if (imageView3 != null) {
                            i = R.id.pageBar;
                            LinearLayout linearLayout =  view.findViewById(i);
                            if (linearLayout != null) {
                                i = R.id.pdfView;
                                // The declared type PDFView must match the view with this ID in
                                // the layout; a view of another type fails when it is assigned
                                // here, not with the missing-view message.
                                PDFView pdfView =  view.findViewById(i);
                                if (pdfView != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = view.findViewById(i);
                                    if (toolbar != null) {
                                        i = R.id.pdfTitleText;
                                        TextView textView =  view.findViewById(i);
                                        if (textView != null) {
                                            // The root is cast to ConstraintLayout only after all
                                            // nine lookups succeed, so a wrong root type surfaces
                                            // as ClassCastException at this point.
                                            return new PdfViewerBinding((ConstraintLayout) view, appBarLayout,appCompatImageView,imageView,imageView2,imageView3,linearLayout,pdfView,toolbar,textView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; getResourceName converts the stored ID into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PdfViewerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * A true attachToParent with a null viewGroup throws at addView.
     */
    @NonNull
    public static PdfViewerBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater,
                                                    @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes the root's layout params. Attaching is
        // left to the branch below, which adds the view before bind can fail.
        View inflate = layoutInflater.inflate(R.layout.activity_pdf_cast, viewGroup, false);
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
