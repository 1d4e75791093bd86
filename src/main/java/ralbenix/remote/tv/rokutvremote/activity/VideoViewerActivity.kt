/*
 * Casts a local video to a TV and then works as a remote for it. onCreate reads the chosen Media
 * and an optional list from the intent, shows a thumbnail and schedules the cast. The previous and
 * next buttons move position through the list and cast again. Each cast serves the file over HTTP
 * from this device and sends that URL through the API service; a 200 response sets casting and the
 * connected icon. The other buttons send keypresses through CastRequest on an IO thread.
 * fileServer is shared across casts and stopped in onDestroy.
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.api.ApiClient
import ralbenix.remote.tv.rokutvremote.server.CastUriResolver
import ralbenix.remote.tv.rokutvremote.server.FileServer
import ralbenix.remote.tv.rokutvremote.databinding.CardInfoBinding
import ralbenix.remote.tv.rokutvremote.databinding.NavigationIconsBinding
import ralbenix.remote.tv.rokutvremote.task.CastRequest
import ralbenix.remote.tv.rokutvremote.helper.PermissionUtils
import ralbenix.remote.tv.rokutvremote.helper.hide
import ralbenix.remote.tv.rokutvremote.helper.showToast
import ralbenix.remote.tv.rokutvremote.model.Media
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.DelayedTaskScheduler
import ralbenix.remote.tv.rokutvremote.util.DeviceLookup
import ralbenix.remote.tv.rokutvremote.util.EventType
import ralbenix.remote.tv.rokutvremote.util.HapticFeedback
import ralbenix.remote.tv.rokutvremote.util.HostResolver
import java.util.Random
import java.util.concurrent.TimeUnit

class VideoViewerActivity : AppCompatActivity() {

    /**
     * Index of the shown video in mediaList. It stays -1 when no list was passed or indexOf finds
     * no equal entry; next and previous then only show their toasts.
     */
    private var position: Int = -1
    /**
     * Tracks button state only: each play/pause click flips it and each new cast sets it true. It
     * is never read back from the TV.
     */
    private var playing: Boolean = true
    /**
     * Becomes true only on a 200 response and false on a failure. Other status codes leave it
     * unchanged.
     */
    private var casting: Boolean = false
    /**
     * Null when the intent carried no list. onPrevClicked then hides the previous and next
     * buttons.
     */
    private var mediaList: ArrayList<Media>? = null
    private var currentMedia: Media? = null
    private lateinit var binding: NavigationIconsBinding
    private val scheduler = DelayedTaskScheduler()
    /** The server of the video cast last; the next cast and onDestroy stop it. */
    private var fileServer: FileServer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NavigationIconsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a media extra nothing is cast, the toolbar keeps its default title and position
        // stays -1.
        intent.extras?.apply {
            val media = getParcelable<Media>("intent_extra_media")
            if(media !=null) {
                binding.toolbar.title = media.name
                currentMedia = media
                castMediaDelayed(media)
                Glide.with(this@VideoViewerActivity).load(media.uri).into(binding.backIcon)
                intent.extras?.apply {
                    val medialist = getParcelableArrayList<Media>("intent_extra_media_list")
                    if(medialist !=null) {
                        mediaList = medialist
                        // Example: if media is the second of three entries, position becomes 1, so
                        // both previous and next can move from it.
                        position = medialist.indexOf(media)
                    }
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener(View.OnClickListener { onBackPressed() })
        binding.upIcon.setOnClickListener { view -> onCastClicked(view) }
        binding.rightIcon.setOnClickListener { view -> onPlayPauseClicked(view) }
        binding.okIcon.setOnClickListener { view -> onNextClicked(view)}
        binding.leftIcon.setOnClickListener { view -> onPrevClicked(view) }
        binding.volumeIcon.setOnClickListener { view -> onVolumeDownClicked(view) }
        binding.powerIcon.setOnClickListener { view -> onVolumeUpClicked(view) }
        binding.menuIcon.setOnClickListener { view -> onBackClicked(view) }
        binding.homeIcon.setOnClickListener { view -> onReplayClicked(view) }
        binding.downIcon.setOnClickListener { view -> onMuteClicked(view) }
    }
    /**
     * Steps back one entry and casts it after the 500 ms delay. It updates the thumbnail and
     * resets the icon to pause, because a new cast starts playing.
     */
    private fun onPrevClicked(view:View) {
        val vid_list: ArrayList<Media>? = mediaList
        if(vid_list == null) {
            binding.leftIcon.hide()
            binding.okIcon.hide()
        }
        else {
            if( position >0) {
                position--
                castMediaDelayed(vid_list.get(position))
                Glide.with(this).load(vid_list.get(position).uri).into(binding.backIcon)
                playing=true
                binding.rightIcon.setImageResource(R.drawable.ic_baseline_pause_circle_filled_24)
            } else{
                showToast("This is the first video")
            }
        }
    }
    /**
     * Example: with three videos, next moves from position 0 or 1. At 2 (size - 1), or at -1, it
     * only shows the toast.
     */
    private fun onNextClicked(view:View) {
        var vid_list: ArrayList<Media>? = mediaList
        if(vid_list != null){
            if(position ==-1 ||position >=vid_list.size-1){
                showToast("This is the last video")
            } else{
                position++
                castMediaDelayed(vid_list.get(position))
                Glide.with(this).load(vid_list.get(position).uri).into(binding.backIcon)
                playing=true
                binding.rightIcon.setImageResource(R.drawable.ic_baseline_pause_circle_filled_24)
            }
        }
    }
    /**
     * The icon flips before the key is sent, whatever the request returns. It can therefore differ
     * from what the TV is doing.
     */
    private fun onPlayPauseClicked(view:View){
        if(playing){
            playing= false
            binding.rightIcon.setImageResource(R.drawable.ic_baseline_play_circle_filled_24)
        } else{
            playing =true
            binding.rightIcon.setImageResource(R.drawable.ic_baseline_pause_circle_filled_24)
        }
        sendKeyPress(view, f_2.PLAY.a())
    }
    private fun onVolumeDownClicked(view:View) {
        sendKeyPress(view, f_2.VOLUME_DOWN.a())
    }
    private fun onVolumeUpClicked(view:View) {
        sendKeyPress(view, f_2.VOLUME_UP.a())
    }
    /**
     * The activity finishes right after the keypress is queued; the keypress result is not
     * awaited.
     */
    private fun onBackClicked(view:View) {
        sendKeyPress(view, f_2.BACK.a())
        finish()
    }
    private fun onReplayClicked(view:View) {
        sendKeyPress(view, f_2.INTANT_REPLAY.a())

    }
    private fun onMuteClicked(view:View) {
        sendKeyPress(view, f_2.VOLUME_MUTE.a())

    }
    private fun onCastClicked(view: View) {
        // Until a cast has succeeded, the button offers a connection. Afterwards it shows the cast
        // card for currentMedia, the video cast last.
        if(!casting) {
            AdManager.showConnectDialog(this)
        } else {
            currentMedia?.let {
                showCastDialog(it)
            }
        }
    }
    @SuppressLint("CheckResult")
    private fun sendKeyPress(view: View, key: String) {
        // Builds the request from the host that HostResolver gives for this context and the key
        // string. CastRequest runs on Schedulers.io and its result comes back on the main thread.
        val call = c(e.g.e.b(HostResolver.getHost(this), key), null)
        val request = CastRequest(this,call, EventType.keypress)
        Observable.create(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cast -> onKeyPressResult(cast) }

        // The vibration runs at once, not after the keypress result.
        HapticFeedback.vibrate(view, 100)
    }

    private fun onKeyPressResult(castResult: CastRequest.CastResult) {
        // Keypress results need no handling.
    }
    /**
     * Builds a card from a new inflated layout; this local binding hides the activity's binding
     * field inside the method.
     */
    private fun showCastDialog(media: Media) {
        val binding = CardInfoBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).create()
        dialog.setView(binding.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Tapping the poster only closes the card. Tapping the year text also sends back and
        // closes the activity.
        binding.posterImage.setOnClickListener {
            dialog.dismiss()
        }
        binding.yearText.setOnClickListener {
            dialog.dismiss()
            sendKeyPress(it, f_2.BACK.a())
            finish()
        }
        // The device is looked up from the stored serial_number preference. Its model name fills
        // both the title and the "Casting to" line.
        val selectedDevice = DeviceLookup.findDevice(this, PermissionUtils.getPreferences(this).getString("serial_number",""))

        binding.titleText.text = selectedDevice.modelName
        binding.ratingText.text = media.name
        binding.subtitleText.text = "Casting to ${selectedDevice.modelName}"

        dialog.show()
    }
    private fun castMediaDelayed(media: Media) {
        // The cast runs 500 ms later through scheduler rather than immediately.
        currentMedia = media
        scheduler.schedule(Void::class.java, { sendCastRequest(media)}, 500, TimeUnit.MILLISECONDS)
    }
    private fun buildServerUrl(port: Int): String {
        val wifi = getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        Log.d("server running at  ","http://" + Formatter.formatIpAddress(wifi.connectionInfo.ipAddress) + ":8724")
        return "http://" + Formatter.formatIpAddress(wifi.connectionInfo.ipAddress) + ":" + port + "/;"
    }

    // Serves the media locally on a random port and returns its URL.
    private fun Media.startMediaServer(): String {
        // nextInt(9999) returns 0 to 9998, so the port lies between 1000 and 10998.
        val port = Random().nextInt(9999) + 1000
        // Stopping the old server before creating the new one ends the previous video's stream, so
        // only one server runs at a time.
        fileServer?.stop()
        fileServer =
            FileServer(CastUriResolver.resolve(this@VideoViewerActivity, this.uri), this.mimeType, port, this@VideoViewerActivity)
        fileServer?.start()
        return buildServerUrl(port)
    }

    private fun sendCastRequest(media: Media) {
        // Each cast request starts its own FileServer on a fresh random port, stopping the previous
        // one, before the API call is made.
        val url = media.startMediaServer()
        // If getApiService returns null, no request is made and neither casting nor the icon
        // changes. Retrofit delivers these callbacks on the Android main thread, so they can
        // update views directly.
        ApiClient.getApiService(this)?.uploadVideo(url, media.name, media.mimeType)?.apply {
            enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    showToast("Failed to cast. Please try again!")
                    binding.upIcon.setImageResource(R.drawable.ic_cast)
                    casting = false
                }
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Any other response, including other 2xx codes, changes neither the icon nor
                    // casting and shows no message.
                    if (response.code() == 200) {
                        binding.upIcon.setImageResource(R.drawable.ic_cast_connected)
                        casting = true
                        AdManager.logEvent(this@VideoViewerActivity, "cast_video_success_2")
                    }
                }
            })
        }

    }

    /**
     * Stops the last server so it does not keep serving the file after the screen is gone.
     */
    override fun onDestroy() {
        fileServer?.stop()
        super.onDestroy()
    }
}
