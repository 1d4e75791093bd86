/*
 * Opens its own billing client and, once the client calls d(), shows how many days remain on the
 * user's remove-ads subscription. The client is built in onCreateView with a listener whose d()
 * registers a NoOpPurchaseListener and posts the text update to the main thread. buildPriceText
 * takes the first plan that J returns details for, and formatRemainingDays turns its time into a
 * day count. g0 is called on the client when the view is destroyed.
 */
package ralbenix.remote.tv.rokutvremote.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import e.b.a.a.a.i_2
import e.b.a.a.a.k_2
import java.util.Date
import java.util.concurrent.TimeUnit
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.databinding.RemoveAdsPriceBinding

class RemoveAdsPriceFragment : Fragment()
{
    private lateinit var binding : RemoveAdsPriceBinding
    /**
     * Null until onCreateView builds it; every use goes through ?., so calls made before then do
     * nothing.
     */
    private var billingClient: i_2? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RemoveAdsPriceBinding.inflate(layoutInflater)

        billingClient = i_2(requireContext(), "YOUR_PLAY_LICENSE_KEY", object :
            i_2.n_2 {
            override fun a() {

            }

            override fun d() {
                billingClient?.d0(NoOpPurchaseListener())
                // Posted to the main looper so the text view is only touched on the main thread,
                // whichever thread calls d().
                Handler(Looper.getMainLooper()).post {
                    binding.tvRemainingDays.text = buildPriceText() + " " + getString(R.string.txt_month)
                }
            }

            override fun b(productId: String, productDetails: k_2?) {

            }

            override fun c(errorCode: Int, error: Throwable?) {

            }
        })
        billingClient?.P()

        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        billingClient?.g0()
    }

    // Remaining days of the first subscription found, checked from the yearly plans down to the monthly one.
    private fun buildPriceText(): String {
        // Checked in order: yearly, discount40, event, 3 months, month. The first non-null details
        // win, and the three yearly-type IDs all count from 365 days. With no match the text is
        // <Error>.
        val yearlySku = "subscription_remove_ads_all"
        val yearlyDetails = billingClient?.J(yearlySku)
        if (yearlyDetails != null) {
            val remainingText = formatRemainingDays(365, yearlyDetails.e_4.e_4.time)
            return remainingText
        }

        val discountSku = "subscription_remove_ads_all_discount40"
        val discount40 = billingClient?.J(discountSku)
        if (discount40 != null) {
            val remainingText = formatRemainingDays(365, discount40.e_4.e_4.time)
            return remainingText
        }

        val eventSku = "subscription_remove_ads_event"
        val eventDetails = billingClient?.J(eventSku)
        if (eventDetails != null) {
            val remainingText = formatRemainingDays(365, eventDetails.e_4.e_4.time)
            return remainingText
        }

        val tripleMonthSku = "subcription_remove_ads_3_months"
        val tripleMonthDetails = billingClient?.J(tripleMonthSku)
        if (tripleMonthDetails != null) {
            val remainingText = formatRemainingDays(90, tripleMonthDetails.e_4.e_4.time)
            return remainingText
        }

        val monthSku = "subcription_remove_ads_month"
        val monthlyDetails = billingClient?.J(monthSku)
        if (monthlyDetails != null) {
            val remainingText = formatRemainingDays(30, monthlyDetails.e_4.e_4.time)
            return remainingText
        }

        return "<Error>"
    }


    private fun formatRemainingDays(days: Int, purchaseTime: Long): String {
        val now = Date().time
        val diff = now - purchaseTime
        // toDays truncates, so for a 30-day plan bought 12.5 days ago, 30 - 12 gives "18"; past
        // the period the result goes negative, so 35 days gives "-5".
        val daysLeft = days - TimeUnit.MILLISECONDS.toDays(diff)
        return daysLeft.toString()
    }
}
