/*
 * Holds process-wide state: billing starts once in onCreate, and launchCount lives in the
 * companion, so it goes back to 0 whenever the process restarts.
 */
package ralbenix.remote.tv.rokutvremote

import android.app.Application
import ralbenix.remote.tv.rokutvremote.util.BillingManager

/**
 * Billing is set up here, before any activity asks isPremium().
 */
class RokuApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Passing the Application rather than an activity ties billing to the process lifetime
        // instead of one screen.
        BillingManager.init(this, "YOUR_PLAY_LICENSE_KEY")
    }

    companion object {
        /**
         * 0 until a TV is connected in this process (the splash also raises it for premium users);
         * while it is 0 the remote screens offer the connect dialog instead of sending keys.
         */
        @JvmField
        var launchCount = 0
    }
}
