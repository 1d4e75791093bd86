/*
 * Gives typed access to the fragment_remove_ads_plan layout: a subscribe button, the RadioGroup
 * rgPlans, and for each of the month, 3-month and yearly plans a card ConstraintLayout, a
 * RadioButton and title, description and price TextViews, plus the tvChoosePlan heading. inflate
 * builds the view tree and passes it to bind, which resolves all eighteen ids in a fixed order and
 * throws on the first one absent. The fields are camelCase while the ids are snake_case, so
 * tv_3month_price becomes tv3monthPrice; a renamed id must be changed in bind, not only in the
 * field names.
 */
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
 * Binding for the plan choice: three cards (month, 3-month and yearly), each with a title, a
 * description, a price and a radio button in the RadioGroup rgPlans; tvChoosePlan is the title and
 * btnSubscribe subscribes.
 */
public final class RemoveAdsPlanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSubscribe;

    @NonNull
    public final ConstraintLayout cl3month;

    @NonNull
    public final ConstraintLayout clMonth;

    @NonNull
    public final ConstraintLayout clYear;

    /**
     * Typed as RadioButton even though its id and name carry the cb prefix.
     */
    @NonNull
    public final RadioButton cb3month;

    @NonNull
    public final RadioGroup rgPlans;

    @NonNull
    public final RadioButton cbMonth;

    @NonNull
    public final RadioButton cbYear;

    @NonNull
    public final TextView tv3monthTitle;

    @NonNull
    public final TextView tv3monthPrice;

    @NonNull
    public final TextView tvMonthDesc;

    @NonNull
    public final TextView tv3monthDesc;

    @NonNull
    public final TextView tvMonthTitle;

    @NonNull
    public final TextView tvMonthPrice;

    @NonNull
    public final TextView tvChoosePlan;

    @NonNull
    public final TextView tvYearPrice;

    @NonNull
    public final TextView tvYearTitle;

    @NonNull
    public final TextView tvYearDesc;

    /**
     * The parameter order must match the argument order in bind exactly; most parameters share a
     * type with a neighbour, so swapping two TextViews or two ConstraintLayouts still compiles and
     * binds the wrong view.
     */
    private RemoveAdsPlanBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull Button btnSubscribe,
                                 @NonNull ConstraintLayout cl3month,
                                 @NonNull ConstraintLayout clMonth,
                                 @NonNull ConstraintLayout clYear,
                                 @NonNull RadioButton cb3month,
                                 @NonNull RadioGroup rgPlans,
                                 @NonNull RadioButton cbMonth,
                                 @NonNull RadioButton cbYear,
                                 @NonNull TextView tv3monthTitle,
                                 @NonNull TextView tv3monthPrice,
                                 @NonNull TextView tvMonthDesc,
                                 @NonNull TextView tv3monthDesc,
                                 @NonNull TextView tvMonthTitle,
                                 @NonNull TextView tvMonthPrice,
                                 @NonNull TextView tvChoosePlan,
                                 @NonNull TextView tvYearPrice,
                                 @NonNull TextView tvYearTitle,
                                 @NonNull TextView tvYearDesc) {
        this.rootView = rootView;
        this.btnSubscribe = btnSubscribe;
        this.cl3month = cl3month;
        this.clMonth = clMonth;
        this.clYear = clYear;
        this.cb3month = cb3month;
        this.rgPlans = rgPlans;
        this.cbMonth = cbMonth;
        this.cbYear = cbYear;
        this.tv3monthTitle = tv3monthTitle;
        this.tv3monthPrice = tv3monthPrice;
        this.tvMonthDesc = tvMonthDesc;
        this.tv3monthDesc = tv3monthDesc;
        this.tvMonthTitle = tvMonthTitle;
        this.tvMonthPrice = tvMonthPrice;
        this.tvChoosePlan = tvChoosePlan;
        this.tvYearPrice = tvYearPrice;
        this.tvYearTitle = tvYearTitle;
        this.tvYearDesc = tvYearDesc;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoveAdsPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means the root gets default layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoveAdsPlanBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_remove_ads_plan, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoveAdsPlanBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // Eighteen lookups in field-declaration order, from btn_subscribe to tv_year_desc; the
        // first null stops the block and keeps its id for the message.
        missingId: {
            id = R.id.btn_subscribe;
            Button btnSubscribe = rootView.findViewById(id);
            if (btnSubscribe == null) {
                break missingId;
            }

            id = R.id.cl_3month;
            ConstraintLayout cl3month = rootView.findViewById(id);
            if (cl3month == null) {
                break missingId;
            }

            id = R.id.cl_month;
            ConstraintLayout clMonth = rootView.findViewById(id);
            if (clMonth == null) {
                break missingId;
            }

            id = R.id.cl_year;
            ConstraintLayout clYear = rootView.findViewById(id);
            if (clYear == null) {
                break missingId;
            }

            // Each step sets id before findViewById, so the id left behind is always the one that
            // failed.
            id = R.id.cb_3month;
            RadioButton cb3month = rootView.findViewById(id);
            if (cb3month == null) {
                break missingId;
            }

            // findViewById searches the whole subtree, so rg_plans is found wherever it sits under
            // the root.
            id = R.id.rg_plans;
            RadioGroup rgPlans = rootView.findViewById(id);
            if (rgPlans == null) {
                break missingId;
            }

            id = R.id.cb_month;
            RadioButton cbMonth = rootView.findViewById(id);
            if (cbMonth == null) {
                break missingId;
            }

            id = R.id.cb_year;
            RadioButton cbYear = rootView.findViewById(id);
            if (cbYear == null) {
                break missingId;
            }

            id = R.id.tv_3month_title;
            TextView tv3monthTitle = rootView.findViewById(id);
            if (tv3monthTitle == null) {
                break missingId;
            }

            id = R.id.tv_3month_price;
            TextView tv3monthPrice = rootView.findViewById(id);
            if (tv3monthPrice == null) {
                break missingId;
            }

            id = R.id.tv_month_desc;
            TextView tvMonthDesc = rootView.findViewById(id);
            if (tvMonthDesc == null) {
                break missingId;
            }

            id = R.id.tv_3month_desc;
            TextView tv3monthDesc = rootView.findViewById(id);
            if (tv3monthDesc == null) {
                break missingId;
            }

            id = R.id.tv_month_title;
            TextView tvMonthTitle = rootView.findViewById(id);
            if (tvMonthTitle == null) {
                break missingId;
            }

            id = R.id.tv_month_price;
            TextView tvMonthPrice = rootView.findViewById(id);
            if (tvMonthPrice == null) {
                break missingId;
            }

            id = R.id.tv_choose_plan;
            TextView tvChoosePlan = rootView.findViewById(id);
            if (tvChoosePlan == null) {
                break missingId;
            }

            id = R.id.tv_year_price;
            TextView tvYearPrice = rootView.findViewById(id);
            if (tvYearPrice == null) {
                break missingId;
            }

            id = R.id.tv_year_title;
            TextView tvYearTitle = rootView.findViewById(id);
            if (tvYearTitle == null) {
                break missingId;
            }

            id = R.id.tv_year_desc;
            TextView tvYearDesc = rootView.findViewById(id);
            if (tvYearDesc == null) {
                break missingId;
            }

            // Argument order mirrors the constructor; the cast throws ClassCastException if the
            // layout's root is not a ConstraintLayout.
            return new RemoveAdsPlanBinding((ConstraintLayout) rootView, btnSubscribe, cl3month, clMonth,
                    clYear, cb3month, rgPlans, cbMonth, cbYear, tv3monthTitle, tv3monthPrice, tvMonthDesc,
                    tv3monthDesc, tvMonthTitle, tvMonthPrice, tvChoosePlan, tvYearPrice, tvYearTitle,
                    tvYearDesc);
        }
        // With cb_month and tv_year_title both absent, cb_month is checked first, so the message
        // reads "Missing required view with ID: ralbenix.remote.tv.rokutvremote:id/cb_month".
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
