/*
 * Shows one image and sends it for casting through the ApiClient service. The image is either a
 * Media item served from a FileServer on this phone or a web URL uploaded as is. onCreate reads
 * the intent extras, starts the first cast and wires the toolbar buttons. Next and previous walk
 * mediaList by position and call scheduleCast again, which restarts the local server and uploads
 * its new address. The casting flag, set by a 200 upload response and cleared on failure, decides
 * whether the cast icon opens the connect dialog or an info dialog whose button sends a key
 * command and closes the screen. fileServer is shared by startMediaServer and onDestroy.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import e.g.b.c
import e.g.b.f_2
import e.g.e.b
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.databinding.CardInfoBinding
import ralbenix.remote.tv.rokutvremote.databinding.ToolbarIconsBinding
import ralbenix.remote.tv.rokutvremote.helper.PermissionUtils
import ralbenix.remote.tv.rokutvremote.helper.hide
import ralbenix.remote.tv.rokutvremote.helper.showToast
import ralbenix.remote.tv.rokutvremote.model.Media
import ralbenix.remote.tv.rokutvremote.api.ApiClient
import ralbenix.remote.tv.rokutvremote.server.CastUriResolver
import ralbenix.remote.tv.rokutvremote.server.FileServer
import ralbenix.remote.tv.rokutvremote.task.CastRequest
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.DelayedTaskScheduler
import ralbenix.remote.tv.rokutvremote.util.DeviceLookup
import ralbenix.remote.tv.rokutvremote.util.EventType
import ralbenix.remote.tv.rokutvremote.util.HapticFeedback
import ralbenix.remote.tv.rokutvremote.util.HostResolver
import java.util.Random
import java.util.concurrent.TimeUnit

class ImageViewerActivity : AppCompatActivity() {

    private lateinit var binding: ToolbarIconsBinding
    /**
     * True only after an upload answered with 200; until then iconOne opens the connect dialog
     * instead of the cast info dialog.
     */
    private var casting = false
    private var mediaList: ArrayList<Media>? = null
    /**
     * Index into mediaList of the image on screen; stays -1 when there is no list or the media is
     * not in it.
     */
    private var position = -1
    private val scheduler = DelayedTaskScheduler()
    /** The server of the image cast last; the next cast and onDestroy stop it. */
    private var fileServer: FileServer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarIconsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A Media extra is cast after the scheduler delay and shown in iconTwo; a list extra
        // alongside it enables next and previous stepping.
        val bundle = intent.extras
        if (bundle != null) {
            val media = bundle.getParcelable<Media>("intent_extra_media")
            if (media != null) {
                binding.toolbar.title = media.name
                scheduleCast(media)
                Glide.with(this).load(media.uri).into(binding.iconTwo)

                //setup media list for cast next or previous
                val arguments = intent.extras
                if (arguments != null) {
                    val mediaList =
                        arguments.getParcelableArrayList<Media>("intent_extra_media_list")
                    if (mediaList != null) {
                        this.mediaList = mediaList
                        // indexOf returns -1 when no element equals media, which showNextImage
                        // treats as having no position.
                        this.position = mediaList.indexOf(media)
                    }
                }

                binding.iconOne.setOnClickListener { v ->
                    if (!casting)
                        AdManager.showConnectDialog(this)
                    else
                        showCastMediaDialog(media)
                }
            }
        }


        // Checked independently of the Media branch: if both extras are present, castUrl runs as
        // well as scheduleCast, and this listener replaces the one set above.
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                val url = bundle.getString("webView_media_url")
                if (url != null) {
                    castUrl(url)
                    Glide.with(this).load(url).into(binding.iconTwo)
                    binding.toolbar.title = getString(R.string.online_image)
                    // A URL has no list to step through, so next and previous are hidden.
                    binding.iconThree.hide()
                    binding.iconFour.hide()

                    binding.iconOne.setOnClickListener { v ->
                        if (!casting)
                            AdManager.showConnectDialog(this)
                        else
                            showCastUrlDialog(url)
                    }
                }
            }
        }


        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Closes the screen and sends the key from f_2.BACK.a() through sendCastCommand.
        binding.iconFive.setOnClickListener { v ->
            finish()
            val key = f_2.BACK.a()
            sendCastCommand(v, key)
        }

        binding.iconThree.setOnClickListener {
            showNextImage()
        }

        binding.iconFour.setOnClickListener {
            showPreviousImage()
        }
    }


    private fun showPreviousImage() {
        val mediaList = mediaList
        // Without a list both step buttons are hidden on the first tap, while showNextImage does
        // nothing in that case.
        if (mediaList == null) {
            binding.iconFour.hide()
            binding.iconThree.hide()
            return
        }

        // With position 0 or -1 this branch is skipped and the first-image toast shows.
        if (position > 0) {
            position--
            scheduleCast(mediaList[position])
            Glide.with(this).load(mediaList[position].uri).into(binding.iconTwo)
        } else {
            showToast("This is the first image")
        }
    }

    private fun showNextImage() {
        val mediaList = mediaList
        if (mediaList != null) {
            // With a list of 3 at position 2, the check 2 < 2 fails and the last-image toast
            // shows; position -1 shows it too.
            if (position != -1 && position < mediaList.size - 1) {
                position++
                scheduleCast(mediaList[position])
                Glide.with(this).load(mediaList[position].uri).into(binding.iconTwo)
            } else {
                showToast("This is the last image")
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun sendCastCommand(view: View, key: String) {

        var host = HostResolver.getHost(this)

        val url = b(host, key)
        val call = c(url, null)

        // The request runs on the io scheduler and is observed on the main thread; the empty
        // subscriber ignores its result, and the vibration below fires without waiting for it.
        Observable.create(CastRequest(this, call, EventType.keypress))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ })

        HapticFeedback.vibrate(view, 100)
    }

    private fun castUrl(url: String?) {
        val host = HostResolver.getHost(this)
        if (host.isBlank()) {
            AdManager.showConnectDialog(this)
            return
        }

        val service = ApiClient.getApiService(this)
        // Next and previous stay disabled while the upload is pending and are enabled again on a
        // 200 response or on failure.
        setNavButtonsEnabled(false)
        // Unlike scheduleCast, the web URL is uploaded directly, with no local server and no
        // delay.
        service?.uploadImage(url)?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                // Any code other than 200 leaves the icon and casting unchanged.
                if (response.code() == 200) {
                    binding.iconOne.setImageResource(R.drawable.ic_cast_connected)
                    casting = true
                    setNavButtonsEnabled(true)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                this@ImageViewerActivity.showToast(
                    "Failed to cast. Please try again!"
                )
                binding.iconOne.setImageResource(R.drawable.ic_cast)
                casting = false
                setNavButtonsEnabled(true)
            }
        })
    }

    /**
     * Waits 500 ms, then starts a new FileServer on a fresh random port for every call, including
     * each next or previous step, and stops the one before it.
     */
    private fun scheduleCast(media: Media) {
        val host = HostResolver.getHost(this)
        // With a blank host the connect dialog is shown instead, and no server is started.
        if (host.isBlank()) {
            AdManager.showConnectDialog(this)
            return
        }

        scheduler.schedule(Void::class.java, {
            // serve the media from a local server and get its address
            val url = startMediaServer(media)

            val service = ApiClient.getApiService(this)
            service?.uploadImage(url)?.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                    // Only a 200 marks the cast as connected; other codes change nothing, and a
                    // network failure resets the icon and casting below.
                    if (response.code() == 200) {
                        binding.iconOne.setImageResource(R.drawable.ic_cast_connected)
                        casting = true

                        var isOnline = false
                        // The event key is picked by comparing the toolbar title with the
                        // online_image string, which onCreate sets only in the URL branch.
                        val title = binding.toolbar.title
                        if (title == getString(R.string.online_image)) {
                            isOnline = true
                        }

                        val key = if (isOnline) "cast_online_image_success_2"
                        else "cast_image_success_2"
                        AdManager.logEvent(this@ImageViewerActivity, key)
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    this@ImageViewerActivity.showToast(
                        "Failed to cast. Please try again!"
                    )
                    binding.iconOne.setImageResource(R.drawable.ic_cast)
                    casting = false
                }
            })
        }, 500, TimeUnit.MILLISECONDS)

    }

    private fun startMediaServer(media: Media): String {
        // random port between 1000 and 10998
        val port = Random().nextInt(9999) + 1000
        // CastUriResolver turns the content uri into a path the FileServer can read.
        val path = CastUriResolver.resolve(this, media.uri)
        // Stopping the previous server first keeps at most one FileServer from this activity
        // running.
        fileServer?.stop()
        val fs = FileServer(path, media.mimeType, port, this)
        fileServer = fs
        fs.start()
        // If nextInt returns 4523, the port is 5523 and the URL ends in ":5523/;".
        return buildServerUrl(port)
    }

    private fun buildServerUrl(port: Int): String {
        val wm = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        Log.d(
            "server running at  ",
            "http://" + Formatter.formatIpAddress(wm.connectionInfo.ipAddress) + ":8724"
        )
        return "http://" + Formatter.formatIpAddress(wm.connectionInfo.ipAddress) + ":" + port + "/;"
    }

    private fun showCastMediaDialog(media: Media) {
        val bindingDlg = CardInfoBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).create()
        dialog.setView(bindingDlg.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // posterImage only dismisses, while yearText dismisses, sends the key from f_2.BACK.a()
        // and closes the screen.
        bindingDlg.posterImage.setOnClickListener { dialog.dismiss() }
        bindingDlg.yearText.setOnClickListener { v ->
            dialog.dismiss()
            val key = f_2.BACK.a()
            sendCastCommand(v, key)
            finish()
        }

        // The device shown is looked up from the serial_number saved in preferences, and its
        // modelName fills the title and the "Casting to" line.
        val sharedPreferences = PermissionUtils.getPreferences(this)
        val serialNumber = sharedPreferences.getString("serial_number", "")
        var device = DeviceLookup.findDevice(this, serialNumber)

        bindingDlg.apply {
            titleText.text = device.modelName
            ratingText.text = media.name
            subtitleText.text = "Casting to " + device.modelName
        }

        dialog.show()
    }

    /**
     * Builds the same card as showCastMediaDialog but shows the URL in ratingText.
     */
    private fun showCastUrlDialog(url: String) {
        val bindingDlg = CardInfoBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).create()
        dialog.setView(bindingDlg.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        bindingDlg.posterImage.setOnClickListener { dialog.dismiss() }
        bindingDlg.yearText.setOnClickListener { v ->
            dialog.dismiss()
            val key = f_2.BACK.a()
            sendCastCommand(v, key)
            finish()
        }

        val sharedPreferences = PermissionUtils.getPreferences(this)
        val serialNumber = sharedPreferences.getString("serial_number", "")
        var device = DeviceLookup.findDevice(this, serialNumber)

        bindingDlg.apply {
            titleText.text = device.modelName
            ratingText.text = url
            subtitleText.text = "Casting to " + device.modelName
        }

        dialog.show()
    }

    /**
     * iconFour steps to the previous image and iconThree to the next.
     */
    private fun setNavButtonsEnabled(enabled: Boolean) {
        binding.iconFour.isEnabled = enabled
        binding.iconThree.isEnabled = enabled
    }

    override fun onDestroy() {
        // Stops the last server so it does not keep serving after the screen is destroyed.
        fileServer?.stop()
        super.onDestroy()
    }

}
