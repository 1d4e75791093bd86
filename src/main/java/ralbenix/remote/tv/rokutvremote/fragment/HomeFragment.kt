/*
 * Builds the home screen of MainActivity, with tiles for local video, image, audio and PDF lists,
 * online images and mirroring, plus a native ad slot. Each local tile goes through
 * requestStoragePermissions with its code: 146 video, 147 image, 148 audio, 149 PDF. Once the
 * permissions are held, directly or through onRequestPermissionsResult, openMediaBrowser starts
 * MediaBrowserActivity with the matching mediaType. Non-premium users see an interstitial first,
 * and the next screen starts from its callback. While the permission prompt or the settings dialog
 * is up, the native slot is hidden, and showNativeAd restores it afterwards.
 */
package ralbenix.remote.tv.rokutvremote.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dktlib.ironsourcelib.AdEligibility
import com.dktlib.ironsourcelib.AppOpenManager
import ralbenix.remote.tv.rokutvremote.activity.MainActivity
import ralbenix.remote.tv.rokutvremote.activity.MediaBrowserActivity
import ralbenix.remote.tv.rokutvremote.activity.ProgressRunningActivity
import ralbenix.remote.tv.rokutvremote.activity.WebBrowserActivity
import ralbenix.remote.tv.rokutvremote.databinding.HomeFragmentBinding
import ralbenix.remote.tv.rokutvremote.databinding.MessageTextBinding
import ralbenix.remote.tv.rokutvremote.helper.PermissionUtils
import ralbenix.remote.tv.rokutvremote.helper.hide
import ralbenix.remote.tv.rokutvremote.helper.show
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.BillingManager
import ralbenix.remote.tv.rokutvremote.util.InterstitialAdUnit
import ralbenix.remote.tv.rokutvremote.util.NativeAdUnit

class HomeFragment : Fragment() {

    private var binding: HomeFragmentBinding? = null
    /**
     * Throws if used before onCreateView has set the binding.
     */
    private val views get() = binding!!
    /**
     * The cast throws unless the fragment is attached to a MainActivity.
     */
    private val mainActivity
        get() = requireActivity() as MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeFragmentBinding.inflate(layoutInflater)

        // From Android 11 the PDF tile is hidden, and its click handler below also acts only below
        // Android 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            views.clPdf.hide()
        }


        views.clVideo.setOnClickListener {
            AdManager.logEvent(requireContext(), "btn_video_click_2")

            // The request code carries the chosen media type through the permission request and on
            // into openMediaBrowser.
            requestStoragePermissions(146)
        }

        views.clImage.setOnClickListener {
            AdManager.logEvent(requireContext(), "btn_image_click_2")

            requestStoragePermissions(147)
        }

        views.clAudio.setOnClickListener {
            AdManager.logEvent(requireContext(), "btn_audio_click_2")

            requestStoragePermissions(148)
        }

        views.clPdf.setOnClickListener { v ->

            AdManager.logEvent(requireContext(), "btn_pdf_click_2")

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                requestStoragePermissions(149)
            }
        }

        views.clOnlineImage.setOnClickListener {

            AdManager.logEvent(context, "btn_image_online_click_2")

            // Premium users go straight to the browser, while others get the interstitial and the
            // activity starts in its completion callback.
            if (AdManager.isPremium()) {
                startActivity(Intent(requireContext(), WebBrowserActivity::class.java))
            } else {
                AdManager.showInterstitial(
                    requireActivity(),
                    InterstitialAdUnit.INTER_CAST,
                    "Inter_cast_image_online"
                ) {
                    startActivity(Intent(requireContext(), WebBrowserActivity::class.java))
                }
            }
        }

        // The ad loads only when ads may be shown and there is no remove-ads subscription;
        // otherwise the slot is set to GONE and takes no space.
        if (AdEligibility.getInstance().canShowAds(context) && !BillingManager.hasRemoveAdsSubscription()) {
            AdManager.showNativeAd(
                requireActivity(),
                NativeAdUnit.NATIVE_CAST,
                views.frNative
            )
        } else {
            views.frNative.visibility = View.GONE
        }

        views.clMirroring.setOnClickListener {

            AdManager.logEvent(context, "btn_miroring_click_2")

            // This uses the same premium check as the online image tile, but with the mirroring
            // interstitial unit.
            if (AdManager.isPremium()) {
                startActivity(Intent(requireContext(), ProgressRunningActivity::class.java))
            } else {
                AdManager.showInterstitial(
                    requireActivity(),
                    InterstitialAdUnit.INTER_MIRRORING,
                    "Inter_mirroring"
                ) {
                    startActivity(Intent(requireContext(), ProgressRunningActivity::class.java))
                }
            }
        }

        return views.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        mainActivity.hideBanner()
    }

    /**
     * What the tile's list needs: the tile's own media permission from Android 13 (T), read alone
     * from Android 11 (R), where write gives no more access, and read and write below that.
     */
    private fun storagePermissions(requestCode: Int) = when {
        // Example: on Android 13, code 146 gives READ_MEDIA_VIDEO, 148 gives READ_MEDIA_AUDIO, and
        // 147 or any other code gives READ_MEDIA_IMAGES.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
            when (requestCode) {
                146 -> Manifest.permission.READ_MEDIA_VIDEO
                148 -> Manifest.permission.READ_MEDIA_AUDIO
                else -> Manifest.permission.READ_MEDIA_IMAGES
            }
        )
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * All of storagePermissions must be held. Otherwise they are requested under the same code, so
     * the result handler can continue the same flow.
     */
    private fun requestStoragePermissions(requestCode: Int) {
        // Example: on Android 10, the audio tile (148) needs both read and write; if either one is
        // missing, both are requested again.
        if (storagePermissions(requestCode).all { PermissionUtils.hasPermission(requireContext(), it) }) {
            openMediaBrowser(requestCode)
        } else {
            // Before the system prompt appears, the resume ad is disabled for MainActivity and the
            // native slot is hidden; later, the grant or rationale path calls showNativeAd to
            // bring the slot back.
            AppOpenManager.getInstance().disableResumeAdFor(MainActivity::class.java)
            views.frNative.hide()
            requestPermissions(
                storagePermissions(requestCode),
                requestCode
            )
        }
    }

    fun openMediaBrowser(code: Int) {
        val intent = Intent(requireActivity(), MediaBrowserActivity::class.java)

        // A code other than 146 to 149 matches no branch, so nothing is started.
        when (code) {
            146 -> {
                // Each branch sets the mediaType extra just before starting, at once for premium
                // users and otherwise inside the interstitial callback. The branches differ only
                // in the media type and the event name passed to showInterstitial.
                if (AdManager.isPremium()) {
                    intent.putExtra("mediaType", "video")
                    startActivity(intent)
                } else {
                    AdManager.showInterstitial(
                        requireActivity(),
                        InterstitialAdUnit.INTER_CAST,
                        "Inter_cast_video"
                    ) {
                        intent.putExtra("mediaType", "video")
                        startActivity(intent)
                    }
                }
            }

            147 -> {
                if (AdManager.isPremium()) {
                    intent.putExtra("mediaType", "image")
                    startActivity(intent)
                } else {
                    AdManager.showInterstitial(
                        requireActivity(),
                        InterstitialAdUnit.INTER_CAST,
                        "Inter_cast_image"
                    ) {
                        intent.putExtra("mediaType", "image")
                        startActivity(intent)
                    }
                }
            }

            148 -> {
                if (AdManager.isPremium()) {
                    intent.putExtra("mediaType", "audio")
                    startActivity(intent)
                } else {
                    AdManager.showInterstitial(
                        requireActivity(),
                        InterstitialAdUnit.INTER_CAST,
                        "Inter_cast_audio"
                    ) {
                        intent.putExtra("mediaType", "audio")
                        startActivity(intent)
                    }
                }
            }

            149 -> {
                if (AdManager.isPremium()) {
                    intent.putExtra("mediaType", "pdf")
                    startActivity(intent)
                } else {
                    AdManager.showInterstitial(
                        requireActivity(),
                        InterstitialAdUnit.INTER_CAST,
                        "Inter_cast_pdf"
                    ) {
                        intent.putExtra("mediaType", "pdf")
                        startActivity(intent)
                    }
                }
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Needs a result for each permission requested, all granted. A cancelled request returns
        // empty arrays and falls through to the else branch.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            showNativeAd()
            // The same code used for the request is routed back to openMediaBrowser, so the tile
            // that was tapped decides the media type.
            when (requestCode) {
                146 -> {
                    openMediaBrowser(146)
                }

                147 -> {
                    openMediaBrowser(147)
                }

                148 -> {
                    openMediaBrowser(148)
                }

                149 -> {
                    openMediaBrowser(149)
                }
            }
        } else {
            // A rationale means the user denied the request but can still be asked, so a short
            // toast explains the need and the ad slot returns. Without one, the system may no
            // longer show the prompt, so the settings dialog is offered instead.
            if (storagePermissions(requestCode).any { shouldShowRequestPermissionRationale(it) }) {
                showNativeAd()
                Toast.makeText(
                    requireContext(),
                    getString(ralbenix.remote.tv.rokutvremote.R.string.default_rationale),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The slot stays hidden while the dialog is up, and the dialog's dismiss listener
                // shows it again.
                hideNativeAd()
                showPermissionDialog()
            }
        }
    }

    fun hideNativeAd() {
        views.frNative.hide()
    }

    /**
     * Only where onCreateView loaded the native ad; otherwise the slot stays collapsed.
     */
    fun showNativeAd() {
        if (AdEligibility.getInstance().canShowAds(context) && !BillingManager.hasRemoveAdsSubscription()) views.frNative.show()
    }

    private fun showPermissionDialog() {
        AppOpenManager.getInstance().disableResumeAdFor(MainActivity::class.java)
        val dialogBinding = MessageTextBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).create()

        // A transparent window background lets the custom layout show without the default dialog
        // frame behind it.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setView(dialogBinding.root)

        // Tapping the message opens this app's page in system settings, where the permissions can
        // be granted by hand. The resume ad is disabled again before leaving for settings.
        dialogBinding.messageText.setOnClickListener {
            dialog.dismiss()
            AppOpenManager.getInstance().disableResumeAdFor(MainActivity::class.java)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            intent.data = uri
            startActivity(intent)
        }

        // Any dismissal, whether by the tap above, back or a touch outside, restores the native
        // slot.
        dialog.setOnDismissListener {
            showNativeAd()
        }
        dialog.show()
    }
}
