/*
 * Holds one process-wide billing object plus the listener for the latest purchase. init must run
 * first: most calls use a safe call on billingClient and do nothing before it, but
 * hasRemoveAdsSubscription throws. BillingEventListener reads purchaseListener and, on its b
 * callback, calls onPurchaseSuccess on the main thread. The exit dialog offers dismissal or a
 * restart that launches SplashActivity and ends the process.
 */
package ralbenix.remote.tv.rokutvremote.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import e.b.a.a.a.i_2
import e.b.a.a.a.k_2
import ralbenix.remote.tv.rokutvremote.activity.SplashActivity
import ralbenix.remote.tv.rokutvremote.databinding.DualButtonTextBinding

object BillingManager {

    /**
     * Null until init; each init replaces it.
     */
    private var billingClient: i_2? = null
    /**
     * Overwritten by each purchase call, so only the most recent caller is notified.
     */
    private var purchaseListener: PurchaseListener? = null


    /**
     * Both callbacks do nothing; queryPurchases passes this so it needs no callback from its
     * caller.
     */
    private class NoOpBillingListener : i_2.o {
        override fun a() = Unit
        override fun b() = Unit
    }

    fun getPurchaseListener(): PurchaseListener? = purchaseListener

    /**
     * Builds a two-button dialog over a transparent window; the left button dismisses it and the
     * right button restarts the app.
     */
    private fun createExitDialog(context: Context) {
        val binding = DualButtonTextBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).create().apply {
            setView(binding.root)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        binding.leftButton.setOnClickListener { view -> dismissDialog(dialog, view) }
        binding.rightButton.setOnClickListener { view ->
            restartApp(
                dialog,
                context,
                view
            )
        }
        dialog.show()
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * NEW_TASK lets a non-Activity context start SplashActivity; exit(0) then ends the current
     * process.
     */
    private fun restartApp(dialog: AlertDialog, context: Context, view: View) {
        dialog.dismiss()
        val intent =
            Intent(context, SplashActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        context.startActivity(intent)
        Runtime.getRuntime().exit(0)
    }

    fun queryPurchases() {
        billingClient?.d0(NoOpBillingListener())
    }

    fun querySkuDetails(productIdList: ArrayList<String>, listener: i_2.p) {
        billingClient?.K(productIdList, listener)
    }

    /**
     * The new instance gets a fresh BillingEventListener, and P is called right away on it.
     */
    fun init(context: Context, play_console_license: String) {
        billingClient = i_2(context,play_console_license, BillingEventListener())
        billingClient?.P()
    }

    /**
     * Uses !!, so it throws NullPointerException before init. Returns true if U is true for any of
     * the five ids, checked in order and stopping at the first match.
     */
    fun hasRemoveAdsSubscription(): Boolean {
        return billingClient!!.U("subcription_remove_ads_month") || billingClient!!.U(
            "subcription_remove_ads_3_months"
        ) || billingClient!!.U("subscription_remove_ads_all_discount40") || billingClient!!.U(
            "subscription_remove_ads_event"
        ) || billingClient!!.U("subscription_remove_ads_all")
    }

    /**
     * Posting to the main looper lets any thread call this; a null context is ignored.
     */
    fun showExitDialog(context: Context?) {
        if (context == null) return
        Handler(Looper.getMainLooper()).post {
            createExitDialog(context)
        }
    }


    /**
     * The listener is stored even when activity is null and r0 is skipped.
     */
    fun purchase(activity: Activity?, productId: String, listener: PurchaseListener) {
        if (activity != null) {
            billingClient?.r0(activity, productId)
        }
        this.purchaseListener = listener
    }

    private class BillingEventListener : i_2.n_2 {
        private fun notifyPurchaseListener() {
            getPurchaseListener()?.onPurchaseSuccess()
        }

        /**
         * Ignores productId and details, and notifies on the main thread.
         */
        override fun b(productId: String, details: k_2?) {
            Handler(Looper.getMainLooper()).post { notifyPurchaseListener() }
        }

        /**
         * a and c do nothing, so errorCode and throwable are dropped.
         */
        override fun a(): Unit = Unit
        override fun c(errorCode: Int, throwable: Throwable?): Unit = Unit

        /**
         * Responds to d by calling queryPurchases.
         */
        override fun d() {
            queryPurchases()
        }
    }
}
