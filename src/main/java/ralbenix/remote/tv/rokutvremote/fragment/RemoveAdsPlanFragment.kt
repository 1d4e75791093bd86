/*
 * Shows three remove-ads subscription cards, lets the user pick one and starts the store purchase
 * for it. onCreateView inflates the binding and wires the back header, the card and radio-button
 * listeners and the subscribe button, then asks BillingManager for prices through loadPlanPrices.
 * A card tap checks its radio button, whose listener swaps the card background, and then
 * highlightPlan recolours every text and price tag. The subscribe button reads which button
 * rgPlans has checked and maps it to a product ID, so the IDs used for prices and for purchase
 * have to stay spelled the same.
 */
package ralbenix.remote.tv.rokutvremote.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.dktlib.ironsourcelib.ApplovinUtil
import com.dktlib.ironsourcelib.d_2
import e.b.a.a.a.i_2
import e.b.a.a.a.n_2
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.databinding.RemoveAdsPlanBinding
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.BillingManager
import ralbenix.remote.tv.rokutvremote.util.PurchaseListener

class RemoveAdsPlanFragment : Fragment()
{
    /**
     * Set in onCreateView before any listener or price query is registered; every handler and
     * callback below reads it.
     */
    private lateinit var binding : RemoveAdsPlanBinding
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View
    {
        // Inflated with the fragment's own layoutInflater and no parent, so the root is returned
        // unattached and the framework adds it to the container.
        binding = RemoveAdsPlanBinding.inflate(layoutInflater)
        // Two trailing spaces are appended to the resource string before display.
        binding.tvChoosePlan.text = getString(R.string.txt_choose_plan) + "  "
        binding.tvChoosePlan.setOnClickListener {
            // Tapping the header runs the activity's back navigation.
            requireActivity().onBackPressed()
        }
        // Fires on both check and uncheck, so a card goes back to unselected_bg when its button is
        // cleared. Checking a button directly only swaps the background. Text colours change only
        // through the card click handlers below.
        binding.cbMonth.setOnCheckedChangeListener { _, checked ->
            binding.clMonth.background = checkedBackground(checked)
        }
        binding.cb3month.setOnCheckedChangeListener { _, checked ->
            binding.cl3month.background = checkedBackground(checked)
        }
        binding.cbYear.setOnCheckedChangeListener { _, checked ->
            binding.clYear.background = checkedBackground(checked)
        }
        // Each card checks its own button. Checking the button
        // first runs its background listener, then the texts are recoloured.
        binding.clMonth.setOnClickListener{
            // The button is checked before highlightPlan so that rgPlans, which btnSubscribe
            // reads, records this card as the choice.
            binding.cbMonth.isChecked = true
            highlightPlan(binding.clMonth)
        }
        binding.cl3month.setOnClickListener{
            binding.cb3month.isChecked = true
            highlightPlan(binding.cl3month)
        }
        binding.clYear.setOnClickListener{
            binding.cbYear.isChecked = true
            highlightPlan(binding.clYear)
        }
        binding.btnSubscribe.setOnClickListener{
            // Logged on every tap, before the plan is read and whatever the purchase outcome.
            AdManager.logEvent(context, "Subcribe_now_click")
            // Anything other than cb_3month or cb_month falls to the yearly ID, so both cbYear and
            // a group with nothing checked (checkedRadioButtonId of -1) buy
            // subscription_remove_ads_all.
            val subId = when (binding.rgPlans.checkedRadioButtonId) {
                R.id.cb_3month -> {
                    "subcription_remove_ads_3_months"
                }
                R.id.cb_month -> {
                    "subcription_remove_ads_month"
                }
                else -> {
                    "subscription_remove_ads_all"
                }
            }
            // Only onPurchaseSuccess is overridden, so this fragment reacts to nothing else from
            // the purchase flow.
            BillingManager.purchase(requireActivity(), subId, object : PurchaseListener{
                override fun onPurchaseSuccess() {
                    // On success the two ad-library calls run first, then the exit dialog;
                    // requireActivity() throws if the fragment is no longer attached when the
                    // callback arrives.
                    d_2.a().c(requireActivity(), 10000, false, false)
                    ApplovinUtil.b_3.c(requireActivity(), false)
                    // context may be null here, unlike the requireActivity() calls above.
                    BillingManager.showExitDialog(context)
                }
            })
        }
        // The view is returned right after the query is started; the price labels change only when
        // b() is called back.
        loadPlanPrices()
        return binding.root
    }

    private fun loadPlanPrices() {
        // Same three IDs, with the same exact spellings, as the subscribe mapping and the when in
        // b(); a mismatch leaves that card's price unset.
        val planIds = arrayListOf(
            "subcription_remove_ads_month",
            "subcription_remove_ads_3_months",
            "subscription_remove_ads_all"
        )

        // Each result is matched on product.b and its price shown on its card. Unknown IDs are
        // ignored, and a null list leaves every label as it was.
        BillingManager.querySkuDetails(planIds, object : i_2.p {
            override fun b(result: List<n_2>?) {
                result?.forEach { product ->
                    when (product.b) {
                        "subcription_remove_ads_month" -> binding.tvMonthPrice.text = product.p
                        "subcription_remove_ads_3_months" -> binding.tv3monthPrice.text = product.p
                        "subscription_remove_ads_all" -> binding.tvYearPrice.text = product.p
                    }
                }
            }

            // Errors are dropped, leaving the labels with whatever text the layout gave them.
            override fun a(error: String) {
            }
        })
    }

    /**
     * onPause, onResume and onDestroyView only call super and add no behaviour of their own.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * Returns selected_bg for true and unselected_bg for false, loaded with no theme; called from
     * all three radio-button listeners.
     */
    private fun checkedBackground(checked : Boolean): Drawable?
    {
        return when
        {
            checked ->
                ResourcesCompat.getDrawable(resources, R.drawable.selected_bg, null)
            else ->
                ResourcesCompat.getDrawable(resources, R.drawable.unselected_bg, null)
        }
    }

    /**
     * Each card owns a title, a description and a price. The chosen card's text views get the light
     * colour and the others get
     * color_B083F3. Its price shows #844DE9 on a color_FFFFFF tint, while the other prices show
     * color_FFFFFF on color_844DE9. A layout other than these three changes nothing.
     */
    private fun highlightPlan(selected: ConstraintLayout) {
        // Matches by equality against the three bound cards. Each branch writes all nine text
        // colours and all three price tints, so the result depends only on the card passed and not
        // on what was shown before.
        when (selected) {
            binding.clMonth -> {
                binding.tvMonthTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.tv3monthTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.tvYearTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.tvMonthDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.tv3monthDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.tvYearDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.tvMonthPrice.setTextColor(Color.parseColor("#844DE9"))
                binding.tv3monthPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.tvYearPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))

                binding.tvMonthPrice.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_FFFFFF))
                binding.tv3monthPrice.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_844DE9))
                binding.tvYearPrice.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_844DE9))
            }

            binding.cl3month -> {
                binding.tvMonthTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.tv3monthTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.tvYearTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.tvMonthDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.tv3monthDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFE))
                binding.tvYearDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.tvMonthPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.tv3monthPrice.setTextColor(Color.parseColor("#844DE9"))
                binding.tvYearPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))

                binding.tvMonthPrice.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_844DE9))
                binding.tv3monthPrice.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_FFFFFF))
                binding.tvYearPrice.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_844DE9))
            }

            binding.clYear -> {
                binding.tvMonthTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.tv3monthTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.tvYearTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.tvMonthDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.tv3monthDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.tvYearDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.tvMonthPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.tv3monthPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.tvYearPrice.setTextColor(Color.parseColor("#844DE9"))

                binding.tvMonthPrice.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_844DE9))
                binding.tv3monthPrice.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_844DE9))
                binding.tvYearPrice.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_FFFFFF))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
