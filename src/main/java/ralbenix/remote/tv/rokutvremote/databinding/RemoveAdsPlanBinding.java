package ralbenix.remote.tv.rokutvremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralbenix.remote.tv.rokutvremote.R;

/**
 * Binding for the plan choice. Three cards: the month card d (title n, text l, price o, button h),
 * the 3-month card c (j, m, price k, button f) and the yearly card e (r, s, price q, button i). The
 * buttons h, f and i sit in the RadioGroup g; p is the title, b subscribes.
 */
public final class RemoveAdsPlanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button b;

    @NonNull
    public final ConstraintLayout c;

    @NonNull
    public final ConstraintLayout d;

    @NonNull
    public final ConstraintLayout e;

    @NonNull
    public final RadioButton f;

    @NonNull
    public final RadioGroup g;

    @NonNull
    public final RadioButton h;

    @NonNull
    public final RadioButton i;

    @NonNull
    public final TextView j;

    @NonNull
    public final TextView k;

    @NonNull
    public final TextView l;

    @NonNull
    public final TextView m;

    @NonNull
    public final TextView n;

    @NonNull
    public final TextView o;

    @NonNull
    public final TextView p;

    @NonNull
    public final TextView q;

    @NonNull
    public final TextView r;

    @NonNull
    public final TextView s;

    private RemoveAdsPlanBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull Button b,
                                 @NonNull ConstraintLayout c,
                                 @NonNull ConstraintLayout d,
                                 @NonNull ConstraintLayout e,
                                 @NonNull RadioButton f,
                                 @NonNull RadioGroup g,
                                 @NonNull RadioButton h,
                                 @NonNull RadioButton i,
                                 @NonNull TextView j,
                                 @NonNull TextView k,
                                 @NonNull TextView l,
                                 @NonNull TextView m,
                                 @NonNull TextView n,
                                 @NonNull TextView o,
                                 @NonNull TextView p,
                                 @NonNull TextView q,
                                 @NonNull TextView r,
                                 @NonNull TextView s) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoveAdsPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoveAdsPlanBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_remove_ads_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoveAdsPlanBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        missingId: {
            id = R.id.btn_subscribe;
            Button b = rootView.findViewById(id);
            if (b == null) {
                break missingId;
            }

            id = R.id.cl_3month;
            ConstraintLayout c = rootView.findViewById(id);
            if (c == null) {
                break missingId;
            }

            id = R.id.cl_month;
            ConstraintLayout d = rootView.findViewById(id);
            if (d == null) {
                break missingId;
            }

            id = R.id.cl_year;
            ConstraintLayout e = rootView.findViewById(id);
            if (e == null) {
                break missingId;
            }

            id = R.id.cb_3month;
            RadioButton f = rootView.findViewById(id);
            if (f == null) {
                break missingId;
            }

            id = R.id.rg_plans;
            RadioGroup g = rootView.findViewById(id);
            if (g == null) {
                break missingId;
            }

            id = R.id.cb_month;
            RadioButton h = rootView.findViewById(id);
            if (h == null) {
                break missingId;
            }

            id = R.id.cb_year;
            RadioButton i = rootView.findViewById(id);
            if (i == null) {
                break missingId;
            }

            id = R.id.tv_3month_title;
            TextView j = rootView.findViewById(id);
            if (j == null) {
                break missingId;
            }

            id = R.id.tv_3month_price;
            TextView k = rootView.findViewById(id);
            if (k == null) {
                break missingId;
            }

            id = R.id.tv_month_desc;
            TextView l = rootView.findViewById(id);
            if (l == null) {
                break missingId;
            }

            id = R.id.tv_3month_desc;
            TextView m = rootView.findViewById(id);
            if (m == null) {
                break missingId;
            }

            id = R.id.tv_month_title;
            TextView n = rootView.findViewById(id);
            if (n == null) {
                break missingId;
            }

            id = R.id.tv_month_price;
            TextView o = rootView.findViewById(id);
            if (o == null) {
                break missingId;
            }

            id = R.id.tv_choose_plan;
            TextView p = rootView.findViewById(id);
            if (p == null) {
                break missingId;
            }

            id = R.id.tv_year_price;
            TextView q = rootView.findViewById(id);
            if (q == null) {
                break missingId;
            }

            id = R.id.tv_year_title;
            TextView r = rootView.findViewById(id);
            if (r == null) {
                break missingId;
            }

            id = R.id.tv_year_desc;
            TextView s = rootView.findViewById(id);
            if (s == null) {
                break missingId;
            }

            return new RemoveAdsPlanBinding((ConstraintLayout) rootView, b, c, d, e, f, g, h, i, j, k,
                    l, m, n, o, p, q, r, s);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
