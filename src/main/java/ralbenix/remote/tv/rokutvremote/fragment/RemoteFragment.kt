/*
 * Builds the remote page from the scroll-pager layout: an inner two-page pager, arrow pad first
 * and touchpad second, surrounded by buttons that each stand for one key. Every key button goes
 * through sendKey. sendKey sends the key through AdManager only once RokuApplication.launchCount
 * is above 0, and otherwise opens the connect dialog. The apps button skips that check and asks
 * MainActivity to show the channels, so this fragment must be hosted by MainActivity.
 */
package ralbenix.remote.tv.rokutvremote.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import e.g.b.f_2
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.RokuApplication
import ralbenix.remote.tv.rokutvremote.activity.MainActivity
import ralbenix.remote.tv.rokutvremote.databinding.ScrollPagerBinding
import ralbenix.remote.tv.rokutvremote.util.AdManager

/**
 * The remote page: media and power buttons around an inner pager holding the arrow pad and the
 * touchpad. The apps button turns the main pager to the channels.
 */
class RemoteFragment : Fragment() {

    /**
     * Set in onCreateView and read only there, so nothing may use it before the view is created.
     */
    private lateinit var binding: ScrollPagerBinding

    /**
     * While launchCount is 0 or below, no key is sent and the connect dialog is shown instead.
     */
    private fun sendKey(key: f_2) {
        if (RokuApplication.launchCount <= 0) {
            activity?.let { AdManager.showConnectDialog(it) }
        } else {
            AdManager.sendKeyPress(activity, key)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollPagerBinding.inflate(inflater, container, false)

        // Passing this fragment makes the two pages its child fragments, created on demand as the
        // inner pager shows them.
        binding.youtubeItemPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) ArrowPadFragment() else TouchpadFragment()
        }

        // Adding a pair here is all it takes to wire a new button. The id must exist in the
        // inflated layout, because findViewById is read as non-null and a missing view would
        // throw.
        val keys = mapOf(
            R.id.powerOff to f_2.POWER_OFF,
            R.id.home to f_2.HOME,
            R.id.back to f_2.BACK,
            R.id.rew to f_2.REV,
            R.id.playPlay to f_2.PLAY,
            R.id.forward to f_2.FWD,
            R.id.volume_up to f_2.VOLUME_UP,
            R.id.volume_down to f_2.VOLUME_DOWN,
            R.id.check to f_2.SELECT
        )
        for ((id, key) in keys) {
            binding.root.findViewById<View>(id).setOnClickListener { sendKey(key) }
        }
        // Unlike the key buttons, this one is not gated by launchCount. The cast to MainActivity
        // throws if another activity hosts the fragment.
        binding.root.findViewById<View>(R.id.apps).setOnClickListener {
            (requireActivity() as MainActivity).showChannels()
        }

        return binding.root
    }
}
