package ralbenix.remote.tv.rokutvremote.util

/**
 * Callback that BillingManager invokes on the main thread after a purchase succeeds.
 */
interface PurchaseListener {
    fun onPurchaseSuccess()
}
