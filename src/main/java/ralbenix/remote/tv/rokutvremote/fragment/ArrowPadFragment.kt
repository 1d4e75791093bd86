/*
 * Turns taps and held presses on a five-button arrow pad into remote key presses. Each click
 * handler and each repeat handler funnels into sendKey, which checks RokuApplication.launchCount
 * before passing the key to AdManager. onCreateView must run before any handler fires, because it
 * inflates the binding and wires all the listeners. onDestroyView empties viewCache.
 */
package ralbenix.remote.tv.rokutvremote.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import e.g.b.f_2
import ralbenix.remote.tv.rokutvremote.RokuApplication
import ralbenix.remote.tv.rokutvremote.databinding.RepeatingButtonsBinding
import ralbenix.remote.tv.rokutvremote.util.AdManager

class ArrowPadFragment : Fragment() {

    private lateinit var binding: RepeatingButtonsBinding
    /**
     * Keyed by Int; clearViews is the only member in this file that touches it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private fun onUpClick(view: View) {
        sendKey(f_2.UP)
    }

    private fun onDownClick(view: View) {
        sendKey(f_2.DOWN)
    }

    private fun onLeftClick(view: View) {
        sendKey(f_2.LEFT)
    }

    private fun onRightClick(view: View) {
        sendKey(f_2.RIGHT)
    }

    private fun onSelectClick(view: View) {
        sendKey(f_2.SELECT)
    }

    /**
     * Repeat handlers ignore id and counter and send one key per call, the same key as a single
     * tap.
     */
    private fun onUpRepeat(view: View, id: Long, counter: Int) {
        sendKey(f_2.UP)
    }

    private fun onDownRepeat(view: View, id: Long, counter: Int) {
        sendKey(f_2.DOWN)
    }

    private fun onLeftRepeat(view: View, id: Long, counter: Int) {
        sendKey(f_2.LEFT)
    }

    private fun onRightRepeat(view: View, id: Long, counter: Int) {
        sendKey(f_2.RIGHT)
    }

    /**
     * A launchCount of zero or less opens the connect dialog instead of sending, and does nothing
     * if the fragment has no activity.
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
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // attaches to no container.
        binding = RepeatingButtonsBinding.inflate(layoutInflater)

        binding.up.setOnClickListener {
            onUpClick(it)
        }
        binding.down.setOnClickListener {
            onDownClick(it)
        }
        binding.left.setOnClickListener {
            onLeftClick(it)
        }
        binding.right.setOnClickListener {
            onRightClick(it)
        }
        binding.center.setOnClickListener {
            onSelectClick(it)
        }

        // Only the four direction buttons get repeat listeners; center stays click-only.
        binding.up.setRepeatListener(::onUpRepeat, 400)
        binding.down.setRepeatListener(::onDownRepeat, 400)
        binding.left.setRepeatListener(::onLeftRepeat, 400)
        binding.right.setRepeatListener(::onRightRepeat, 400)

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
