/*
 * Shows one page of a three-page guide, where the page index given to newInstance picks the
 * picture, title and extra icon. newInstance stores the index in the arguments under "position",
 * and onCreateView reads it back. Because the index is kept in the arguments, the framework
 * restores the same page when the fragment is recreated.
 */
package ralbenix.remote.tv.rokutvremote.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.databinding.GuideFragmentBinding

class GuideFragment : Fragment() {

    private var binding: GuideFragmentBinding? = null
    private val views get() = binding!!

    private var position: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GuideFragmentBinding.inflate(layoutInflater)

        // With no arguments, position stays 0 and the first page is shown.
        this.arguments?.let {
            position = it.getInt("position")
        }

        // An index other than 0, 1 or 2 matches no branch and leaves the layout's own image and
        // title.
        when (position) {
            0 -> {
                views.ivImage.setImageResource(R.drawable.img_tv_configure)
                views.tvTitle.text = getString(R.string.tv_configuration)
                views.ivExtra.setImageResource(R.drawable.ic_configure)
            }

            1 -> {
                views.ivImage.setImageResource(R.drawable.img_wifi_network)
                views.tvTitle.text = getString(R.string.wifi_network)
                views.ivExtra.setImageResource(R.drawable.ic_power)
            }

            2 -> {
                views.ivImage.setImageResource(R.drawable.img_connect)
                views.tvTitle.text = getString(R.string.connect_network)
                views.ivExtra.setImageResource(R.drawable.ic_wifi)
            }
        }


        return views.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(position: Int): GuideFragment {
            val fragment = GuideFragment()
            // The key must match the one onCreateView reads, or every page falls back to index 0.
            val bundle = Bundle(1)
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }

}
