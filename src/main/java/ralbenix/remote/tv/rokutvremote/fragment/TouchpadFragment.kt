/*
 * Maps gestures on a single image into remote key presses: a tap sends SELECT and each swipe sends
 * its direction. Every gesture goes through sendKey, which logs an event, then either opens the
 * connect dialog or sends the key through AdManager.
 */
package ralbenix.remote.tv.rokutvremote.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import e.g.b.f_2
import ralbenix.remote.tv.rokutvremote.RokuApplication
import ralbenix.remote.tv.rokutvremote.databinding.ImageFrameBinding
import ralbenix.remote.tv.rokutvremote.helper.SwipeGestureListener
import ralbenix.remote.tv.rokutvremote.util.AdManager

class TouchpadFragment : Fragment() {

    private lateinit var binding: ImageFrameBinding
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * The event name embeds the key's string form, for example "touchpad_UP_2" if f_2.UP prints as
     * UP.
     */
    private fun sendKey(key: f_2) {
        // Logging comes before the launchCount check, so gestures blocked by the connect dialog
        // are still logged.
        AdManager.logEvent(context, "touchpad_${key}_2")
        if (RokuApplication.launchCount <= 0) {
            AdManager.showConnectDialog(activity)
            return
        }
        // requireActivity throws IllegalStateException if the fragment is not attached when a
        // gesture arrives.
        AdManager.sendKeyPress(requireActivity(), key)
    }

    /**
     * The touch listener consumes events without calling performClick, which is what this lint
     * rule flags.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageFrameBinding.inflate(layoutInflater)
        binding.imgHome.setOnTouchListener(object : SwipeGestureListener(requireContext()) {
            override fun onTap() {
                sendKey(f_2.SELECT)
            }

            override fun onSwipeRight() {
                sendKey(f_2.RIGHT)
            }

            override fun onSwipeLeft() {
                sendKey(f_2.LEFT)
            }

            override fun onSwipeUp() {
                sendKey(f_2.UP)
            }

            override fun onSwipeDown() {
                sendKey(f_2.DOWN)
            }
        })
        return binding.root
    }

    fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
