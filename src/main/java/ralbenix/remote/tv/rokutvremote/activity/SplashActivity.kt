/*
 * Runs the launch screen: it first compares the manifest's ads application id with a fixed Base64
 * value, and on a mismatch it blocks the screen with a dialog that only links to the store
 * listing. Otherwise it logs the open and initializes billing and ad mediation. It then either
 * jumps straight to MainActivity for premium users or loads a splash interstitial. When that load
 * succeeds or fails for a non-premium user, the loading gif and title give way to the start
 * button. Tapping the button shows the interstitial, and when the ad closes or fails,
 * openNextScreen routes to LanguageActivity or IntroActivity.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.MaxAd
import com.dktlib.ironsourcelib.AdsInitializer
import com.dktlib.ironsourcelib.AppOpenManager
import com.dktlib.ironsourcelib.ApplovinUtil
import com.dktlib.ironsourcelib.InterstitialCallback
import java.nio.charset.StandardCharsets
import ralbenix.remote.tv.rokutvremote.RokuApplication
import ralbenix.remote.tv.rokutvremote.databinding.ButtonGifBinding
import ralbenix.remote.tv.rokutvremote.databinding.SingleButtonBinding
import ralbenix.remote.tv.rokutvremote.helper.hide
import ralbenix.remote.tv.rokutvremote.helper.show
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.BillingManager
import ralbenix.remote.tv.rokutvremote.util.InterstitialAdUnit

class SplashActivity : AppCompatActivity() {
    /**
     * Assigned at the very start of onCreate; both interstitial callbacks and the click listener
     * read its gifImage, titleText and actionButton, so they rely on it being set first.
     */
    private lateinit var binding: ButtonGifBinding
    // compares the Base64 of the manifest's ads application id with the expected value
    private fun isRated(): Boolean {
        // Stays empty when the package lookup throws, so the comparison below returns false and
        // onCreate shows the store dialog.
        var testAppId = ""
        try {
            val ai = this.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            testAppId = android.util.Base64.encodeToString(
                ai.metaData.getString("com.google.android.gms.ads.APPLICATION_ID")?.toByteArray(StandardCharsets.UTF_8),
                Base64.NO_WRAP)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Plain string equality on the encoded form: any other id fails the check.
        return testAppId == "Y2EtYXBwLXB1Yi0zNDkyMTQ5MzAxNTkxNDAxfjQ1MzcwMDg5MDM="

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonGifBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // check key
        if(!isRated()){
            showRateDialog()
            return
        }
        // finish a launcher start that is not the task root
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && intent.action == Intent.ACTION_MAIN
        ) {
            finish()
            return
        }
        AdManager.logEvent(this, "open_app_153")
        sdkMediationUtil_init()
        // Check premium
        if (AdManager.isPremium()) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            loadInterstitialAd()
        }

        // The button only becomes visible after a load callback shows it; hiding it at once
        // prevents a second tap from starting another show. Both a closed ad and a failed show
        // lead to openNextScreen, while loaded and shown need no action.
        binding.actionButton.setOnClickListener {
            AdManager.logEvent(this, "btn_start_splash_click_2")
            binding.actionButton.hide()
            ApplovinUtil.onApplovinEvent(
                this@SplashActivity,
                0L,
                object : InterstitialCallback{
                override fun onInterstitialLoaded() {

                }

                override fun onInterstitialFailed(error: String) {
                    openNextScreen()
                }

                override fun onAdRevenuePaid(maxAd: MaxAd?) {
                    AdManager.logAdImpression(this@SplashActivity,maxAd)
                }

                override fun onInterstitialClosed() {
                    AdManager.logEvent(this@SplashActivity,"Inter_splash_close_2")
                    openNextScreen()
                }

                override fun onInterstitialShown() {

                }

            } )
        }
    }
    /**
     * Billing is queried first, and hasRemoveAdsSubscription then decides three things: the ads
     * flag passed to initializeSdk, the mediation flag, and whether app-open ads are set up at
     * all.
     */
    private fun sdkMediationUtil_init(){
        BillingManager.queryPurchases()
        AdsInitializer.getInstance()
            .initializeSdk(
                this@SplashActivity, 10000,
                false,
                !BillingManager.hasRemoveAdsSubscription())
        ApplovinUtil.setMediationProvider(this, !BillingManager.hasRemoveAdsSubscription())


        // App-open ads are skipped for remove-ads subscribers and on API 28 (VERSION_CODES.P)
        // only. This screen is excluded so an app-open ad is not placed over it.
        if (!BillingManager.hasRemoveAdsSubscription() && !(Build.VERSION.SDK_INT == Build.VERSION_CODES.P)) {
            AppOpenManager
                .getInstance()
                .init(application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            AppOpenManager.getInstance()
                .excludeActivity(SplashActivity::class.java)
        }
    }
    /**
     * onCreate calls this only when isPremium returned false. Loaded and failed are handled alike:
     * a premium user counts the launch and moves on, and everyone else gets the start button.
     */
    private fun loadInterstitialAd() {
        AdManager.logEvent(this, "Inter_splash_load_2")
        ApplovinUtil.onAppovinLoad(
            this,
            InterstitialAdUnit.INTER_SPLASH_ID.adUnitId,
            10000L,
            object : InterstitialCallback {
                override fun onInterstitialLoaded() {
                    // isPremium is read again at callback time, so this branch runs only if it has
                    // turned true since onCreate checked it.
                    if (AdManager.isPremium()) {
                        incrementLaunchCount()
                        openNextScreen()
                    } else {
                        binding.gifImage.hide()
                        binding.titleText.hide()
                        binding.actionButton.show()
                    }
                }

                override fun onInterstitialClosed() {
                    openNextScreen()
                }

                override fun onInterstitialFailed(error: String) {
                    if (AdManager.isPremium()) {
                        incrementLaunchCount()
                        openNextScreen()
                    } else {
                        binding.gifImage.hide()
                        binding.titleText.hide()
                        binding.actionButton.show()
                    }

                }

                override fun onInterstitialShown() {

                }

                override fun onAdRevenuePaid(ad: MaxAd?) {
                    AdManager.logAdImpression(this@SplashActivity,ad)
                }

            })

    }
    /**
     * The transparent window background leaves the look to the inflated layout. With cancel
     * disabled and no dismiss call, the button opens the store while the dialog stays up.
     */
    private fun showRateDialog() {
        val bindingRate: SingleButtonBinding = SingleButtonBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setView(bindingRate.root)
        bindingRate.actionButton.setOnClickListener { openStore(this) }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * The flag defaults to true, so a fresh install goes to LanguageActivity, and a stored false
     * goes to IntroActivity; nothing in this class writes it. NEW_TASK with CLEAR_TASK removes the
     * splash from the back stack.
     */
    private fun openNextScreen() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val isFirstLaunch = preferences.getBoolean("first_pick_language", true)

        val intent = if (isFirstLaunch) {
            Intent(
                this,
                LanguageActivity::class.java
            )
        } else {
            Intent(
                this,
                IntroActivity::class.java
            )
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Shared application-wide counter, bumped here only on the premium branches of the
     * interstitial load callbacks.
     */
    private fun incrementLaunchCount() {
        RokuApplication.launchCount += 1
    }

    /**
     * Tries the market: scheme first. If no app handles it, the ActivityNotFoundException falls
     * back to the web listing for the same package id, and that second start is not caught.
     */
    private fun openStore(context: Context) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.packageName)
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
        }
    }

}
