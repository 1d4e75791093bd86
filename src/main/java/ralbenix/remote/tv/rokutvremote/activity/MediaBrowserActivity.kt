/*
 * Shows one kind of local media (PDF files found on storage, or images, videos or audio from the
 * device's media queries), chosen by the "mediaType" string extra, in a single RecyclerView. Each
 * loader runs in a coroutine on the scope tied to job, and cancelling job in onDestroy stops every
 * pending load. A tap on a PDF, image or video opens another activity, but only when
 * RokuApplication.launchCount is not 0; otherwise a connect dialog is shown. A tap on an audio
 * item starts a local FileServer for that file and sends its URL through the API service, and a
 * 200 reply shows the playback panel. PDF rows also have a popup menu with share, rename and
 * delete, which update the list in place or reload it.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Environment
import android.text.format.Formatter
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.applovin.mediation.MaxAd
import com.dktlib.ironsourcelib.AppOpenManager
import com.dktlib.ironsourcelib.ApplovinUtil
import com.dktlib.ironsourcelib.d_2
import com.dktlib.ironsourcelib.e_2
import e.g.b.f_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ralbenix.remote.tv.rokutvremote.FileOperations
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.RokuApplication
import ralbenix.remote.tv.rokutvremote.adapter.MediaAdapter
import ralbenix.remote.tv.rokutvremote.adapter.PdfAdapter
import ralbenix.remote.tv.rokutvremote.api.ApiClient
import ralbenix.remote.tv.rokutvremote.server.CastUriResolver
import ralbenix.remote.tv.rokutvremote.server.FileServer
import ralbenix.remote.tv.rokutvremote.databinding.InputFormBinding
import ralbenix.remote.tv.rokutvremote.databinding.RecyclerPageBinding
import ralbenix.remote.tv.rokutvremote.databinding.TextRowBinding
import ralbenix.remote.tv.rokutvremote.helper.PermissionUtils
import ralbenix.remote.tv.rokutvremote.helper.hide
import ralbenix.remote.tv.rokutvremote.helper.show
import ralbenix.remote.tv.rokutvremote.helper.showToast
import ralbenix.remote.tv.rokutvremote.model.Media
import ralbenix.remote.tv.rokutvremote.model.Pdf
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.BillingManager
import ralbenix.remote.tv.rokutvremote.util.InterstitialAdUnit
import java.io.File
import java.util.Random

@Suppress("DEPRECATION")
class MediaBrowserActivity : AppCompatActivity() {
    /**
     * Bound once in onCreate; every list, dialog host and the audio panel go through it.
     */
    private lateinit var binding: RecyclerPageBinding
    /**
     * Set only by showPdfList, so the PDF dialogs assume PDF mode; the other three modes use
     * adapter instead.
     */
    private lateinit var pdfAdapter: PdfAdapter
    private lateinit var adapter: MediaAdapter
    /**
     * Dispatchers.Main makes each launch resume on the UI thread, so submitList is called there
     * after any IO step.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /** The server of the track cast last; the next cast and onDestroy stop it. */
    private var fileServer: FileServer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Declared before assignment so the result lambda can pass the launcher back into
        // hasStoragePermissions and request the next permission still missing.
        lateinit var permissionLauncher: ActivityResultLauncher<String>
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (!granted) {
                Toast.makeText(this, getString(R.string.permission_failed), Toast.LENGTH_SHORT)
                    .show()
            } else if (hasStoragePermissions(permissionLauncher)) {
                showPdfList()
            }
        }


        // With no extras or an unknown mediaType, nothing is loaded, so the list stays empty and
        // the toolbar keeps its layout title.
        intent.extras?.let { data ->
            when (data.getString("mediaType")) {
                "pdf" -> {
                    AdManager.logEvent(this, "image_onlone_screen_2")

                    // The list loads now when permissions are already held, else from the launcher
                    // callback once both are granted.
                    if (hasStoragePermissions(permissionLauncher)) {
                        showPdfList()
                    }
                }

                "image" -> {
                    AdManager.logEvent(this, "image_screen_2")
                    showImageList()
                }

                "video" -> {
                    AdManager.logEvent(this, "video_screen_2")

                    showVideoList()
                }

                "audio" -> {
                    AdManager.logEvent(this, "audio_screen_2")

                    showAudioList()
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.leftIcon.setOnClickListener { }
        // The banner loads only when the d_2 check returns true and BillingManager reports no
        // remove-ads subscription; otherwise the banner frame is hidden.
        if (d_2.a().e(this) && BillingManager.hasRemoveAdsSubscription().not()) {
            val mAdViewContainer = findViewById<FrameLayout>(R.id.frBanner)
            ApplovinUtil.n(
                this, mAdViewContainer, InterstitialAdUnit.BANNER_HOME_ID.adUnitId,
                object : e_2 {
                    override fun a() {}
                    override fun onBannerLoadFail(err: String) {
                        // A failed load hides the whole banner frame, so no empty space is left
                        // behind.
                        binding.frame.hide()
                    }

                    override fun onAdRevenuePaid(ad: MaxAd) {
                        AdManager.logAdImpression(this@MediaBrowserActivity, ad)
                    }

                }
            )

        } else
            binding.frame.hide()
    }

    /**
     * The && short-circuits, so WRITE_EXTERNAL_STORAGE is only passed to requestPermission once
     * the READ_EXTERNAL_STORAGE call returns true.
     */
    private fun hasStoragePermissions(launcher: ActivityResultLauncher<String>): Boolean {
        return PermissionUtils.requestPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            launcher
        ) &&
                PermissionUtils.requestPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    launcher
                )
    }

    private fun showPdfList() {
        binding.toolbar.title = getString(R.string.pdf)

        // Each tapped Pdf is wrapped in a Bundle under "pdf", and that Bundle goes into the intent
        // as "bundle", so PdfCastActivity must read it in two steps.
        pdfAdapter = PdfAdapter(
            clickAction = {
                if (RokuApplication.launchCount == 0) {
                    AdManager.showConnectDialog(this)
                } else {
                    val intent =
                        Intent(this, PdfCastActivity::class.java)
                    intent.putExtra("bundle", Bundle().apply { putParcelable("pdf", it) })
                    startActivity(intent)
                }
            },
            moreOption = { view, pdf ->
                showPdfPopup(view, pdf)
            }
        )

        binding.list.adapter = pdfAdapter
        binding.list.layoutManager = LinearLayoutManager(this)

        // The folder walk runs on the IO dispatcher and submitList on the UI thread; both stop
        // when job is cancelled.
        scope.launch {
            // The walk starts at the storage root and covers every readable subfolder, so it can
            // take a while on a full device.
            val path = Environment.getExternalStorageDirectory().absolutePath
            val pdfList = ArrayList<Pdf>()
            withContext(Dispatchers.IO) { collectPdfs(path, pdfList) }
            // Sorting ignores case, so "b.pdf" falls between "A.pdf" and "C.pdf".
            pdfList.sortWith { a, b -> a.name.compareTo(b.name, true) }
            pdfAdapter.submitList(pdfList)
        }
    }

    /**
     * Depth-first walk that adds results into pdfList. A null listing skips that folder. The
     * ".pdf" suffix matches in any case.
     */
    private fun collectPdfs(path: String, pdfList: MutableList<Pdf>) {
        // The listing comes from PermissionUtils rather than File.listFiles; on a null result this
        // folder adds nothing.
        val files = PermissionUtils.listFiles(path)
        files?.let {
            for (file in it) {
                if (file.isDirectory) {
                    collectPdfs(file.absolutePath, pdfList)
                } else if (file.path.endsWith(".pdf", true)) {
                    pdfList.add(PermissionUtils.convertToPdf(file))
                }
            }
        }
    }

    private fun showPdfPopup(imgView: View, pdf: Pdf) {
        val popupBinding = TextRowBinding.inflate(layoutInflater)
        val popupWindow = PopupWindow(this).apply {
            contentView = popupBinding.root
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isFocusable = true
            isOutsideTouchable = true
        }
        // The anchor's screen position and the popup's own size are needed to place the popup just
        // above the anchor.
        val location = IntArray(2)
        imgView.getLocationOnScreen(location)

        // The content is measured with UNSPECIFIED before showing, because the popup has no size
        // until it is laid out.
        popupWindow.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupSize =
            Size(popupWindow.contentView.measuredWidth, popupWindow.contentView.measuredHeight)

        // This centres the popup over the anchor, and y puts its bottom edge on the anchor's top.
        // For an anchor at x=500 that is 48 wide and a popup 200 wide, x = 500 - (200 - 48) / 2 =
        // 424.
        val x = location[0] - (popupSize.width - imgView.width) / 2
        val y = location[1] - popupSize.height
        popupWindow.showAtLocation(
            imgView,
            Gravity.TOP or Gravity.START,
            x,
            y
        )

        // Each row dismisses the popup before acting. The third row shares, the second renames and
        // the first deletes.
        popupBinding.thirdText.setOnClickListener {
            popupWindow.dismiss()
            sharePdf(pdf)
        }
        popupBinding.secondText.setOnClickListener {
            popupWindow.dismiss()
            showRenameDialog(pdf)
        }
        popupBinding.firstText.setOnClickListener {
            popupWindow.dismiss()
            showDeleteDialog(pdf)
        }
    }

    private fun showDeleteDialog(pdf: Pdf) {
        // The input form layout is reused here: the text field is hidden, labelText acts as cancel
        // and errorText acts as confirm.
        val bindingAlert = InputFormBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).create()
        dialog.setView(bindingAlert.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        bindingAlert.inputText.visibility = View.GONE
        bindingAlert.labelText.setOnClickListener {
            dialog.dismiss()
        }
        bindingAlert.hintText.text = getString(R.string.are_you_sure_you)

        bindingAlert.errorText.setOnClickListener {
            dialog.dismiss()

            // The row is removed only after the file is deleted. remove(pdf) matches by equals,
            // and when no row matches, the list is not resubmitted.
            if (File(pdf.path).delete()) {
                showToast(getString(R.string.deleted))
                val mutableList = pdfAdapter.currentList.toMutableList()
                if (mutableList.remove(pdf)) {
                    pdfAdapter.submitList(mutableList)
                }
            } else showToast(getString(R.string.failed_to_delete))
        }
        dialog.show()
    }

    private fun showRenameDialog(pdf: Pdf) {
        val bindingAlert = InputFormBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).create()
        dialog.setView(bindingAlert.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The field is filled with the name minus ".pdf", and the ".pdf" is added back when the
        // name is saved.
        bindingAlert.inputText.setText(pdf.name.replace(".pdf", ""))
        bindingAlert.labelText.visibility = View.GONE
        bindingAlert.hintText.text = getString(R.string.enter_pdf_name)
        bindingAlert.errorText.text = getString(R.string.rename_now)
        bindingAlert.errorText.setOnClickListener {
            dialog.dismiss()
            val newName: String = bindingAlert.inputText.text.toString()
            if (newName.isNotEmpty()) {
                // The parent of path+".pdf" is the same folder as pdf.path. The target name is
                // the typed text plus the ".pdf" that was taken off when filling the field.
                val file = File(pdf.path + ".pdf")
                val folder = file.parent
                val from = File(folder, pdf.name)
                val to = File(folder, "$newName.pdf")
                // A successful rename reloads the list through showPdfList, which builds a new
                // adapter and walks storage again rather than editing one row.
                if (from.renameTo(to)) {
                    showPdfList()
                    showToast(getString(R.string.renamed_successfully))
                }
            } else {
                showToast(getString(R.string.name_must_not_be_empty))
            }
        }
        dialog.show()
    }

    private fun sharePdf(pdf: Pdf) {
        val file = File(pdf.path)
        // When the file no longer exists, the tap does nothing.
        if (file.exists()) {
            // This is called before the share sheet opens, and called again from onActivityResult
            // when control comes back.
            AppOpenManager.getInstance().disableResumeAdFor(MediaBrowserActivity::class.java)
            // FileProvider throws unless the authority matches a provider declared by the app, so
            // "$packageName.provider" must stay in step with that declaration.
            val fileUri = FileProvider.getUriForFile(
                this,
                "$packageName.provider",
                file
            )
            val intent = Intent()
                .setAction(Intent.ACTION_SEND)
                .setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, fileUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Request code 123 is the value onActivityResult checks for.
            startActivityForResult(intent, 123)
        }
    }


    private fun showImageList() {
        binding.toolbar.title = getString(R.string.images)
        // The adapter callback gets the tapped item and the whole list, and both go to the viewer.
        // The images are shown in a three-column grid.
        adapter = MediaAdapter { media, medias -> openImageViewer(media, medias) }
        binding.list.adapter = adapter
        binding.list.layoutManager = GridLayoutManager(this, 3)
        scope.launch {
            val images = FileOperations.queryImagesOnDevice(this@MediaBrowserActivity)
            adapter.submitList(images)
        }
    }

    private fun openImageViewer(media: Media, medias: List<Media>) {
        if (RokuApplication.launchCount == 0) {
            AdManager.showConnectDialog(this)
        } else {
            val intent = Intent(this, ImageViewerActivity::class.java)
            intent.putExtra("intent_extra_media", media)
            // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
            // only that type. The viewer reads the two extras by these exact keys.
            intent.putParcelableArrayListExtra("intent_extra_media_list", ArrayList(medias))
            startActivity(intent)
        }
    }

    private fun showVideoList() {
        binding.toolbar.title = getString(R.string.videos)
        adapter = MediaAdapter { media, medias -> openVideoViewer(media, medias) }
        binding.list.adapter = adapter
        binding.list.layoutManager = GridLayoutManager(this, 3)
        scope.launch {
            val videos = FileOperations.queryVideosOnDevice(this@MediaBrowserActivity)
            adapter.submitList(videos)
        }
    }

    private fun openVideoViewer(media: Media, medias: List<Media>) {
        if (RokuApplication.launchCount == 0) {
            AdManager.showConnectDialog(this)
        } else {
            val intent = Intent(this, VideoViewerActivity::class.java)
            intent.putExtra("intent_extra_media", media)
            // The keys match the image viewer's, so both viewer activities read media the same
            // way.
            intent.putParcelableArrayListExtra("intent_extra_media_list", ArrayList(medias))
            startActivity(intent)
        }
    }

    private fun showAudioList() {
        binding.toolbar.title = getString(R.string.audio)
        adapter =
            MediaAdapter(2) { media, _ ->
                streamAudio(media)
            }
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(this)
        scope.launch {
            val audioList = FileOperations.queryAudioOnDevice(this@MediaBrowserActivity)
            adapter.submitList(audioList)
        }
    }

    private fun streamAudio(media: Media) {
        if (RokuApplication.launchCount == 0) {
            AdManager.showConnectDialog(this)
        } else {

            // The server is started before the request is sent, so the URL is already being served
            // when it is passed on.
            val audioUrl = startMediaServer(media)
            val service = ApiClient.getApiService(this)
            // The API always gets "mp3" here, while the FileServer is given media.mimeType.
            val mimeType = "mp3"
            // When getApiService returns null, call is null and the tap does nothing, with no
            // message.
            val call = service?.uploadAudio(audioUrl, media.name, mimeType, media.artist.toString())
            call?.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // An error status is no cast, so the controller stays as it was.
                    if (response.code() != 200) return
                    // Retrofit on Android delivers callbacks on the main thread, so these views
                    // are touched directly.
                    binding.panel.show()
                    showAudioInfo(media)
                    AdManager.logEvent(this@MediaBrowserActivity, "cast_audio_success_2")
                }

                // A failed request shows a toast and hides the panel, even when an earlier cast
                // had shown it.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    this@MediaBrowserActivity.showToast(
                        "Failed to cast. Please try again!"
                    )
                    runOnUiThread {
                        binding.panel.hide()
                    }
                }
            })
        }
    }

    private fun startMediaServer(media: Media): String {
        // nextInt(9999) yields 0..9998, so the port falls in 1000..10998. Each tap picks a new
        // random port and starts a new server, stopping the previous one.
        val port = Random().nextInt(9999) + 1000
        // The media uri is resolved before the server is built, and the old server is stopped
        // before the new one starts.
        val contentUri = CastUriResolver.resolve(this, media.uri)
        fileServer?.stop()
        val server = FileServer(contentUri, media.mimeType, port, this)
        fileServer = server
        server.start()
        return buildServerUrl(port)
    }


    private fun buildServerUrl(port: Int): String {
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val ipAddress = Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
        Log.d("server running at  ", "http://$ipAddress:8724")
        return "http://$ipAddress:$port/;"
    }

    private fun showAudioInfo(media: Media) {
        binding.panel.show()
        binding.subtitleText.text = media.name
        binding.titleText.text = media.artist
        // isPlaying is captured by the click lambda, so each new cast resets it to true and
        // replaces the old listener.
        var isPlaying = true
        binding.rightIcon.setOnClickListener {
            // The icon shows the next action: play while playing, pause while paused. Each tap
            // sends the same PLAY key either way, so the icon only tracks taps made here, not the
            // TV's real state.
            binding.rightIcon.setImageResource(
                if (isPlaying)
                    R.drawable.baseline_play_arrow_24
                else
                    R.drawable.baseline_pause_24
            )
            isPlaying = !isPlaying
            AdManager.sendKeyPress(this, f_2.PLAY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the share intent started with code 123 leads to this call.
        if (requestCode == 123) {
            AppOpenManager.getInstance().disableResumeAdFor(MediaBrowserActivity::class.java)
        }
    }

    override fun onDestroy() {
        // Cancelling job stops any media query or folder walk still running, and stopping the last
        // server frees its port before the activity goes away.
        job.cancel()
        fileServer?.stop()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().k(MediaBrowserActivity::class.java)
    }
}
