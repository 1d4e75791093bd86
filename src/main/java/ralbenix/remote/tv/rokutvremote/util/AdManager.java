/*
 * Static helpers used across the app's screens for ads, analytics, remote config, the rating
 * prompt and sending key presses to the device. A key press goes through sendKeyPress. It logs an
 * event, counts the press in the static sessionCount and may open the rating dialog. It then posts
 * the key to the host from HostResolver on an RxJava io thread. Native ads and the connect dialog
 * are bypassed when isPremium is true. The static state here is shared process-wide with no
 * synchronization.
 */
package ralbenix.remote.tv.rokutvremote.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.dktlib.ironsourcelib.AppOpenManager;
import com.dktlib.ironsourcelib.ApplovinUtil;
import com.dktlib.ironsourcelib.d_2;
import com.dktlib.ironsourcelib.g_2;
import com.dktlib.ironsourcelib.h_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import ralbenix.remote.tv.rokutvremote.R;

import e.g.b.f_2;
import e.g.e.b;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import ralbenix.remote.tv.rokutvremote.activity.ConfigureDeviceActivity;
import ralbenix.remote.tv.rokutvremote.activity.MainActivity;
import ralbenix.remote.tv.rokutvremote.databinding.DualButtonBinding;
import ralbenix.remote.tv.rokutvremote.task.CastRequest;
import ralbenix.remote.tv.rokutvremote.model.SaleEvent;

public class AdManager {
    public static boolean interstitialReady = false;
    public static boolean nativeAdReady = false;

    public static String variant = "baseline";
    /**
     * Time in ms when the connect dialog was last shown; showConnectDialog drops calls within 200
     * ms of it.
     */
    public static long lastDialogTime;
    /**
     * Key presses counted by sendKeyPress, capped at 9, so the check for 7 passes only once while
     * the class stays loaded.
     */
    public static int sessionCount = 0;
    public static SaleEvent saleEvent;

    /**
     * Run by showInterstitial from both the b and c branches of its ad listener, so the caller's
     * next step runs on either outcome.
     */
    public interface AdCallback {
        void onFinished();
    }


    /**
     * Reports the ad's revenue as the standard ad_impression event, with network, format and unit
     * taken from the MaxAd; the currency is fixed to USD rather than read from the ad.
     */
    public static void logAdImpression(Activity ctx, MaxAd maxAd) {
        double price = maxAd.getRevenue();

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ctx);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.AD_PLATFORM, "appLovin");
        params.putString(FirebaseAnalytics.Param.AD_SOURCE, maxAd.getNetworkName());
        params.putString(FirebaseAnalytics.Param.AD_FORMAT, maxAd.getFormat().getDisplayName());
        params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, maxAd.getAdUnitId());
        params.putDouble(FirebaseAnalytics.Param.VALUE, price);
        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");

        analytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params);
    }

    /**
     * Reads the value for key from the instance returned by k_2.d(), which fetchRemoteConfig also
     * configures.
     */
    public static String getRemoteConfigValue(String key) {
        return com.google.firebase.remoteconfig.k_2.d().f(key);
    }


    /**
     * Applies a settings object built with 3600 and the XML defaults, and only then attaches the
     * listener to the task returned by c().
     */
    public static void fetchRemoteConfig(OnCompleteListener<Boolean> onCompleteListener) {

        com.google.firebase.remoteconfig.k_2 remoteConfig = com.google.firebase.remoteconfig.k_2.d();
        com.google.firebase.remoteconfig.p.b setting = new com.google.firebase.remoteconfig.p.b();
        setting.d(3600);
        remoteConfig.r(setting.c());
        remoteConfig.s(R.xml.remote_config_defaults);

        remoteConfig.c().addOnCompleteListener(onCompleteListener);

    }


    /**
     * Checked afresh on every call; nothing is cached here.
     */
    public static boolean isPremium() {
        return BillingManager.INSTANCE.hasRemoveAdsSubscription();
    }

    /**
     * True on the calendar day after the first run, across month and year ends: a first run on
     * the 31st gives true on the 1st. With no stored timestamp, firstRun is 0.
     */
    public static boolean isSecondDayOfUse(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        Calendar today = Calendar.getInstance();
        long firstRun = sp.getLong("prefs_first_run_timestamp_milliseconds", 0);
        Calendar firstRunCalendar = Calendar.getInstance();
        firstRunCalendar.setTimeInMillis(firstRun);
        // Moving the first-run date forward one day and comparing year plus day-of-year avoids
        // month arithmetic: the last day of a year becomes day 1 of the next year and matches only
        // then.
        firstRunCalendar.add(Calendar.DAY_OF_MONTH, 1);
        int diff = today.get(Calendar.YEAR) == firstRunCalendar.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == firstRunCalendar.get(Calendar.DAY_OF_YEAR) ? 1 : 0;
        if (diff == 1)
            return true;
        else
            return false;
    }


    /**
     * Subscribers' events get _premium appended, and the single parameter records the context's
     * class name, so the same event can be split by screen.
     */
    public static void logEvent(Context ctx, String event) {
        String eventName = event;
        if (isPremium()) eventName = event + "_premium";
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ctx);
        Bundle params = new Bundle();
        params.putString("event", ctx.getClass().getSimpleName());

        analytics.logEvent(eventName, params);
        Log.d("AAA",event);
    }


    @SuppressLint("CheckResult")
    public static void sendKeyPress(Activity ctx, f_2 buttonOnDevice) {
        AdManager.logEvent(ctx, buttonOnDevice + "_2");
        // The counter stops at 9, so it equals 7 exactly once; on that press, non-premium users
        // have the resume ad turned off for MainActivity before the rating dialog appears.
        if (sessionCount < 9)
            sessionCount = sessionCount + 1;
        if (sessionCount == 7 && !isPremium()) {
            AppOpenManager.getInstance().disableResumeAdFor(MainActivity.class);
            AdManager.showRatingDialog(ctx);
        }

        // When no device is saved or found, getHost returns an empty string and the request is
        // still built with it.
        String url = HostResolver.getHost(ctx);
        b controlEvent = new b(url, buttonOnDevice.a());
        e.g.b.c request = new e.g.b.c(controlEvent, null);

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where it is ignored.
        Observable.create(new CastRequest(ctx, request, EventType.keypress)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(processResult -> {
            //nothing..
        });
    }


    /**
     * Logs a load event, then shows the interstitial with the value 1500. onFinished runs from
     * b(), after a close event is logged, and from c() with an error string, so navigation wrapped
     * in the callback happens either way. ctx must be an AppCompatActivity or the cast throws
     * ClassCastException.
     */
    public static void showInterstitial(final Activity ctx, final InterstitialAdUnit interstitialAdUnit, String source, final AdCallback callback) {
        logEvent(ctx, source+"_load_2");
        ApplovinUtil.b_3.h((AppCompatActivity) ctx, interstitialAdUnit.getAdUnitId(), 1500, new g_2() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                //on Close
                logEvent(ctx, source + "_close_2");
                callback.onFinished();
            }

            @Override
            public void c(@NonNull String s) {
                // on error
                callback.onFinished();
            }

            @Override
            public void d() {

            }

            @Override
            public void onAdRevenuePaid(@Nullable MaxAd maxAd) {
                // Every paid-revenue report is forwarded to logAdImpression.
                logAdImpression(ctx, maxAd);
            }
        });
    }

    public static void showNativeAd(final Activity ctx, final NativeAdUnit nativeAdUnit, ViewGroup adWrapper) {
        //nativeAd
        if (!isPremium() && d_2.a().e(ctx)) {
            d_2.a().g(ctx, nativeAdUnit.getAdUnitId(), adWrapper, R.layout.layout_native_ad_viewgroup, com.dktlib.ironsourcelib.f_2.UNIFIED_MEDIUM, new h_2() {

                @Override
                public void onNativeAdLoaded() {

                }

                @Override
                public void a() {
                    adWrapper.setVisibility(View.GONE);
                }

            });
        } else {
            adWrapper.setVisibility(View.GONE);
        }
    }


    /**
     * Subscribers go straight to device setup. Others get a two-button dialog: the right button
     * shows the connect interstitial and then opens setup, and the left button only dismisses.
     */
    public static void showConnectDialog(Activity ctx) {
        if(ctx==null){
            return;
        }
        if (isPremium()) {
            ctx.startActivity(new Intent(ctx, ConfigureDeviceActivity.class));
        } else {
            long current = System.currentTimeMillis();
            // Drops calls within 200 ms of the last shown dialog so a double tap cannot stack two
            // dialogs; for example, taps at 1000 and 1150 ms show one dialog.
            if (current - lastDialogTime < 200) return;
            DualButtonBinding binding = DualButtonBinding.inflate(LayoutInflater.from(ctx));
            AlertDialog dialog = new AlertDialog.Builder(ctx).create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setView(binding.getRoot());

            binding.rightButton.setOnClickListener(v -> {
                dialog.dismiss();
                logEvent(ctx, "btn_connect_click_2");
                AdManager.showInterstitial(ctx, InterstitialAdUnit.INTER_ADD_DEVICE_ID, "Inter_Connect", () ->
                        ctx.startActivity(new Intent(ctx, ConfigureDeviceActivity.class)));
            });

            binding.leftButton.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
            // Taken after show(), so the 200 ms window counts from when the dialog appeared.
            lastDialogTime = System.currentTimeMillis();
        }
    }

    /**
     * Builds the rating dialog with threshold 1 and session 1. The negative button dismisses it
     * and passes MainActivity to AppOpenManager's k, the class whose resume ad sendKeyPress turned
     * off, then returns Kotlin's Unit as the listener's result.
     */
    public static void showRatingDialog(Activity ctx) {
        com.codemybrainsout.ratingdialog.RatingDialog.Builder rateDialogBuilder = new com.codemybrainsout.ratingdialog.RatingDialog.Builder(ctx);
        rateDialogBuilder.threshold(1);
        rateDialogBuilder.session(1);
        rateDialogBuilder.title(R.string.app_name, null);
        rateDialogBuilder.icon(R.mipmap.ic_launcher);
        rateDialogBuilder.negativeButton(R.string.maybe_later, null, 0, dialog -> {
            dialog.dismiss();
            AppOpenManager.getInstance().k(MainActivity.class);
            return kotlin.Unit.INSTANCE;
        });
        rateDialogBuilder.ratingBarColor(R.color.color_844DE9, 0);
        rateDialogBuilder.build().show();
    }
}
