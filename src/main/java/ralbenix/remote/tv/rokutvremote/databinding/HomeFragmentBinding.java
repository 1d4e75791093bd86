/*
 * Holds typed references to the fragment_home views: the root, six ConstraintLayout tiles and the
 * FrameLayout frNative. inflate builds the layout, optionally attaches it, and passes it to bind,
 * which resolves every id in a fixed order and either returns a full binding or throws. All fields
 * are final and set once, so a binding refers to one view tree; inflating again gives a new
 * binding.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

/**
 * Binding for the home page: six tiles, one per cast action, and the native ad frame.
 */
public final class HomeFragmentBinding implements ViewBinding {
    /**
     * Root of the layout; reached from outside only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAudio;

    @NonNull
    public final ConstraintLayout clImage;

    @NonNull
    public final ConstraintLayout clMirroring;

    @NonNull
    public final ConstraintLayout clOnlineImage;

    @NonNull
    public final ConstraintLayout clPdf;

    @NonNull
    public final ConstraintLayout clVideo;

    @NonNull
    public final FrameLayout frNative;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAudio,
                                @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clMirroring,
                                @NonNull ConstraintLayout clOnlineImage, @NonNull ConstraintLayout clPdf,
                                @NonNull ConstraintLayout clVideo, @NonNull FrameLayout frNative) {
        this.rootView = rootView;
        this.clAudio = clAudio;
        this.clImage = clImage;
        this.clMirroring = clMirroring;
        this.clOnlineImage = clOnlineImage;
        this.clPdf = clPdf;
        this.clVideo = clVideo;
        this.frNative = frNative;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // Lookups run from clAudio to frNative; with clPdf and frNative both absent, the exception
        // names clPdf only.
        missingId: {
            id = R.id.clAudio;
            ConstraintLayout clAudio = rootView.findViewById(id);
            if (clAudio == null) {
                break missingId;
            }

            id = R.id.clImage;
            ConstraintLayout clImage = rootView.findViewById(id);
            if (clImage == null) {
                break missingId;
            }

            id = R.id.clMirroring;
            ConstraintLayout clMirroring = rootView.findViewById(id);
            if (clMirroring == null) {
                break missingId;
            }

            id = R.id.clOnlineImage;
            ConstraintLayout clOnlineImage = rootView.findViewById(id);
            if (clOnlineImage == null) {
                break missingId;
            }

            id = R.id.clPdf;
            ConstraintLayout clPdf = rootView.findViewById(id);
            if (clPdf == null) {
                break missingId;
            }

            id = R.id.clVideo;
            ConstraintLayout clVideo = rootView.findViewById(id);
            if (clVideo == null) {
                break missingId;
            }

            id = R.id.frNative;
            FrameLayout frNative = rootView.findViewById(id);
            if (frNative == null) {
                break missingId;
            }

            // Reached only when all seven lookups found a view; the cast fails if the root is not
            // a ConstraintLayout.
            return new HomeFragmentBinding((ConstraintLayout) rootView, clAudio, clImage, clMirroring,
                    clOnlineImage, clPdf, clVideo, frNative);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        // The message ends with the full resource name, for example
        // "ralbenix.remote.tv.rokutvremote:id/frNative".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
