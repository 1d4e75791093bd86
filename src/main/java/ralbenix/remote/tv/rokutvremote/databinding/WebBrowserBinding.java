/*
 * Binds the R.layout.activity_web_browser layout: an address field, an app bar, two floating
 * action buttons, a toolbar and a WebView under a ConstraintLayout. Either inflate overload
 * inflates the layout and calls bind. bind looks up the six children by ID in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Five of them are stored as
 * public fields for the activity to wire up; the app bar is only checked for presence.
 */
package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for a layout with an input field, two floating buttons, a toolbar and a WebView.
 */
public final class WebBrowserBinding implements ViewBinding {

    /**
     * The same object passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the view with ID addressInput.
     */
    @NonNull
    public final EditText addressInput;

    /**
     * Holds the view with ID addButton.
     */
    @NonNull
    public final FloatingActionButton addButton;

    /**
     * Holds the view with ID refreshButton.
     */
    @NonNull
    public final FloatingActionButton refreshButton;

    /**
     * The androidx.appcompat Toolbar, not the platform widget, so a cast fails if the layout uses
     * a different toolbar class.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds the view with ID webView.
     */
    @NonNull
    public final WebView webView;

    /**
     * Private; bind is the only caller. The app bar argument is accepted but not stored.
     */
    private WebBrowserBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull EditText addressInput,
                              @NonNull AppBarLayout appBar,
                              @NonNull FloatingActionButton addButton,
                              @NonNull FloatingActionButton refreshButton,
                              @NonNull Toolbar toolbar,
                              @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.addressInput = addressInput;
        this.addButton = addButton;
        this.refreshButton = refreshButton;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent is used only to generate layout params for the root; attaching is decided
        // below.
        View root = inflater.inflate(R.layout.activity_web_browser, parent, false);
        // attachToParent true with a null parent calls addView on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebBrowserBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so on failure it names the first missing view.
        int id;
        id = R.id.addressInput;
        EditText addressInput = (EditText) rootView.findViewById(id);
        if (addressInput != null) {
            // The app bar must exist for binding to succeed, even though no field keeps it.
            id = R.id.appBarLayout;
            AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
            if (appBar != null) {
                id = R.id.addButton;
                FloatingActionButton addButton = (FloatingActionButton) rootView.findViewById(id);
                if (addButton != null) {
                    id = R.id.refreshButton;
                    FloatingActionButton refreshButton = (FloatingActionButton) rootView.findViewById(id);
                    if (refreshButton != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) rootView.findViewById(id);
                        if (toolbar != null) {
                            id = R.id.webView;
                            WebView webView = (WebView) rootView.findViewById(id);
                            if (webView != null) {
                                // Throws ClassCastException if the root is not a ConstraintLayout.
                                return new WebBrowserBinding((ConstraintLayout) rootView,
                                        addressInput,
                                        appBar,
                                        addButton,
                                        refreshButton,
                                        toolbar,
                                        webView);
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to the toolbar is present but webView is not, id is
        // R.id.webView here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
