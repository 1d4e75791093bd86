/*
 * Shows one page of a three-step instruction set, where the index given to newInstance selects an
 * image, a step title and a paragraph. The index travels in the arguments under "position" and is
 * read in onCreateView. The binding exists only between onCreateView and onDestroyView, where it
 * is cleared.
 */
package ralbenix.remote.tv.rokutvremote.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.databinding.InfoFragmentBinding

class InfoFragment : Fragment() {

    private var binding: InfoFragmentBinding? = null
    /**
     * Throws while binding is null, so views may only be used between onCreateView and
     * onDestroyView.
     */
    private val views get() = binding!!

    private var position = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InfoFragmentBinding.inflate(layoutInflater)

        // With no arguments, position stays 0 and step 1 is shown.
        this.arguments?.let {
            position = it.getInt("position")
        }

        // Lets the description scroll inside its own view when the paragraph is longer than its
        // space.
        views.tvDescription.movementMethod = ScrollingMovementMethod()

        // Any index other than 0, 1 or 2 sets nothing, so the layout's own defaults show.
        when (position) {
            0 -> {
                views.ivImage.setImageResource(R.drawable.img_step_1)
                views.tvTitle.text = getString(R.string.step_1)
                views.tvDescription.text = getString(R.string.para_1)
            }

            1 -> {
                views.ivImage.setImageResource(R.drawable.img_step_2)
                views.tvTitle.text = getString(R.string.step_2)
                views.tvDescription.text = getString(R.string.para_2)
            }

            2 -> {
                views.ivImage.setImageResource(R.drawable.img_step_3)
                views.tvTitle.text = getString(R.string.step_3)
                views.tvDescription.text = getString(R.string.para_3)
            }
        }

        return views.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy once the view is gone, while the
        // fragment instance itself may live on.
        binding = null
    }

    companion object {
        fun newInstance(position: Int): InfoFragment {
            val fragment = InfoFragment()
            val bundle = Bundle(1)
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }

}
