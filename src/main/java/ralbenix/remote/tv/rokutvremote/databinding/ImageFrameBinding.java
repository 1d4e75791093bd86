/*
 * Binds the fragment_touchpad layout, a FrameLayout root holding one required image view, imgHome.
 * inflate creates the tree and hands the root to bind, which returns the binding or throws
 * NullPointerException naming the id when imgHome is absent.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView imgHome;

    private ImageFrameBinding(@NonNull FrameLayout rootView,
                              @NonNull AppCompatImageView imgHome) {
        this.rootView = rootView;
        this.imgHome = imgHome;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so parent only supplies layout params; attaching is done
        // below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_touchpad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in "id".
        int id;
        // With one view to check, a failed lookup can only report imgHome.
        missingId: {
            id = R.id.imgHome;
            AppCompatImageView imgHome = rootView.findViewById(id);
            if (imgHome == null) {
                break missingId;
            }

            // Throws ClassCastException here if the inflated root is not a FrameLayout.
            return new ImageFrameBinding((FrameLayout) rootView, imgHome);
        }
        // The id is turned into its full resource name for the message.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
