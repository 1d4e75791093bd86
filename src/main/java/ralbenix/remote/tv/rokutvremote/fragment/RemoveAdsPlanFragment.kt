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
    private lateinit var binding : RemoveAdsPlanBinding
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View
    {
        binding = RemoveAdsPlanBinding.inflate(layoutInflater)
        binding.p.text = getString(R.string.txt_choose_plan) + "  "
        binding.p.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Fires on both check and uncheck, so a card goes back to unselected_bg when its button is
        // cleared. Checking h, f or i directly only swaps the background. Text colours change only
        // through the card click handlers below.
        binding.h.setOnCheckedChangeListener { _, checked ->
            binding.d.background = checkedBackground(checked)
        }
        binding.f.setOnCheckedChangeListener { _, checked ->
            binding.c.background = checkedBackground(checked)
        }
        binding.i.setOnCheckedChangeListener { _, checked ->
            binding.e.background = checkedBackground(checked)
        }
        // Cards and buttons are paired as d with h, c with f and e with i. Checking the button
        // first runs its background listener, then the texts are recoloured.
        binding.d.setOnClickListener{
            binding.h.isChecked = true
            highlightPlan(binding.d)
        }
        binding.c.setOnClickListener{
            binding.f.isChecked = true
            highlightPlan(binding.c)
        }
        binding.e.setOnClickListener{
            binding.i.isChecked = true
            highlightPlan(binding.e)
        }
        binding.b.setOnClickListener{
            AdManager.logEvent(context, "Subcribe_now_click")
            // Any other checked id buys the yearly "all" plan. This includes -1, which RadioGroup
            // returns when nothing is checked.
            val subId = when (binding.g.checkedRadioButtonId) {
                // These IDs must match those in loadPlanPrices and in RemoveAdsPriceFragment.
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
            BillingManager.purchase(requireActivity(), subId, object : PurchaseListener{
                override fun onPurchaseSuccess() {
                    // Runs only from the success callback. requireActivity() throws if the
                    // fragment is no longer attached by then.
                    d_2.a().c(requireActivity(), 10000, false, false)
                    ApplovinUtil.b_3.c(requireActivity(), false)
                    BillingManager.showExitDialog(context)
                }
            })
        }
        // Prices are requested again every time the view is created.
        loadPlanPrices()
        return binding.root
    }

    private fun loadPlanPrices() {
        val planIds = arrayListOf(
            "subcription_remove_ads_month",
            "subcription_remove_ads_3_months",
            "subscription_remove_ads_all"
        )

        // Each result is matched on product.b. The month price goes to o, the 3-month price to k
        // and the "all" price to q. Unknown IDs are ignored, and a null list leaves every label as
        // it was.
        BillingManager.querySkuDetails(planIds, object : i_2.p {
            override fun b(result: List<n_2>?) {
                result?.forEach { product ->
                    when (product.b) {
                        "subcription_remove_ads_month" -> binding.o.text = product.p
                        "subcription_remove_ads_3_months" -> binding.k.text = product.p
                        "subscription_remove_ads_all" -> binding.q.text = product.p
                    }
                }
            }

            // On error the price labels keep whatever text they already had.
            override fun a(error: String) {
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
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
     * Each card owns two text views and one price view: d has n, l and o; c has j, m and k; e has
     * r, s and q. The chosen card's text views get the light colour and the others get
     * color_B083F3. Its price shows #844DE9 on a color_FFFFFF tint, while the other prices show
     * color_FFFFFF on color_844DE9. A layout other than these three changes nothing.
     */
    private fun highlightPlan(selected: ConstraintLayout) {
        when (selected) {
            binding.d -> {
                binding.n.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.j.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.r.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.l.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.m.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.s.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.o.setTextColor(Color.parseColor("#844DE9"))
                binding.k.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.q.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))

                binding.o.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_FFFFFF))
                binding.k.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_844DE9))
                binding.q.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_844DE9))
            }

            binding.c -> {
                binding.n.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.j.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.r.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.l.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.m.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFE))
                binding.s.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.o.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.k.setTextColor(Color.parseColor("#844DE9"))
                binding.q.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))

                binding.o.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_844DE9))
                binding.k.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_FFFFFF))
                binding.q.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_844DE9))
            }

            binding.e -> {
                binding.n.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.j.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.r.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.l.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.m.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B083F3))
                binding.s.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.o.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.k.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
                binding.q.setTextColor(Color.parseColor("#844DE9"))

                binding.o.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_844DE9))
                binding.k.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_844DE9))
                binding.q.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_FFFFFF))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
