/*
 * Binds the activity_language layout: a LinearLayoutCompat root with a frame, an icon, a
 * RecyclerView and a toolbar, all required and all exposed as public fields. inflate builds the
 * tree and passes its root to bind; bind looks the four views up in order and either returns a
 * binding holding all of them or throws naming the first id not found.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

public final class RecyclerToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout appRecyclerFrame;

    @NonNull
    public final AppCompatImageView appRecyclerIcon;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this, after every lookup succeeded, so no argument is null.
     */
    private RecyclerToolbarBinding(@NonNull LinearLayoutCompat rootView,
                                   @NonNull FrameLayout appRecyclerFrame,
                                   @NonNull AppCompatImageView appRecyclerIcon,
                                   @NonNull RecyclerView recycler, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appRecyclerFrame = appRecyclerFrame;
        this.appRecyclerIcon = appRecyclerIcon;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout params for the root, and
        // the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; when attachToParent is true the root is added
        // below instead, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerToolbarBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // Lookup order is appRecyclerFrame, appRecyclerIcon, recycler, toolbar; if the icon and
        // recycler are both missing, the message names appRecyclerIcon.
        missingId: {
            id = R.id.appRecyclerFrame;
            FrameLayout appRecyclerFrame = rootView.findViewById(id);
            if (appRecyclerFrame == null) {
                break missingId;
            }

            id = R.id.appRecyclerIcon;
            AppCompatImageView appRecyclerIcon = rootView.findViewById(id);
            if (appRecyclerIcon == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // The toolbar id comes from the app's R class. Ids are merged at build time, so it
            // matches the layout's toolbar id.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayoutCompat.
            return new RecyclerToolbarBinding((LinearLayoutCompat) rootView, appRecyclerFrame,
                    appRecyclerIcon, recycler, toolbar);
        }
        // The numeric id becomes its resource name, such as <package>:id/recycler, for the
        // message.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
