/*
 * Walks the user through a three-page screen-mirroring guide in a ViewPager2. The page-change
 * callback is the only writer of currentPage; for each page it logs an event and sets the message,
 * the positive button label and whether the negative button is visible. The Next, Previous,
 * toolbar and system back handlers read currentPage and either move the pager one page or leave.
 * Next on the last page starts ProgressRunningActivity and finishes this screen, behind an
 * interstitial for non-premium users.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jakewharton.rxbinding3.view.clicks
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.fragment.GuideFragment
import ralbenix.remote.tv.rokutvremote.databinding.ButtonPagerBinding
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.InterstitialAdUnit
import java.util.concurrent.TimeUnit

class MirrorGuideActivity : AppCompatActivity() {
    private lateinit var binding: ButtonPagerBinding
    /**
     * Holds the page last reported by onPageSelected; every button and back handler relies on it
     * being current.
     */
    private var currentPage = 0

    /**
     * Each position gets a new GuideFragment built from its index, and FragmentStateAdapter may
     * destroy and recreate these as pages scroll away.
     */
    open class GuidePagerAdapter(activity: FragmentActivity): FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return GuideFragment.newInstance(position)
        }

        override fun getItemCount(): Int {
            // Must match the 0..2 cases in onPageSelected and onNextClick; an extra page would get
            // no text, and Next would do nothing there.
            return 3
        }

    }

    private fun setupViewPager() {
        // Registered before the adapter is attached, so page selections the pager reports once it
        // has pages reach this callback.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                when (position) {
                    0 -> {
                        AdManager.logEvent(this@MirrorGuideActivity, "guide_miroring_1_screen_2")
                        binding.messageText.text = getString(R.string.connect_your_device_to_the_same_wireless_network)
                        binding.positiveButton.text = getString(R.string.next)
                        // Hidden on the first page because there is no earlier page to return to.
                        binding.negativeButton.visibility = View.GONE
                    }

                    1 -> {
                        AdManager.logEvent(this@MirrorGuideActivity, "guide_miroring_2_screen_2")
                        binding.messageText.text = getString(R.string.select_start_broadcasting)
                        binding.positiveButton.text = getString(R.string.next)
                        binding.negativeButton.visibility = View.VISIBLE
                    }

                    2 -> {
                        AdManager.logEvent(this@MirrorGuideActivity, "guide_miroring_3_screen_2")
                        binding.messageText.text = getString(R.string.mirror_your_device_s_screen_on_your_tv_wirelessly)
                        binding.negativeButton.visibility = View.VISIBLE
                        binding.positiveButton.text = getString(R.string.connect)
                    }
                }
            }
        })
        binding.pager.adapter = GuidePagerAdapter(this)
        binding.toolbar.setNavigationOnClickListener {
            this.onBackButtonClick(it)
        }

        // throttleFirst passes the first click and drops the rest for one second, so a quick
        // double tap cannot skip a page or launch the next screen twice.
        binding.positiveButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                onNextClick(it)
            }

        binding.negativeButton.setOnClickListener {
            onPreviousClick(it)
        }
    }

    private fun onNextClick(click: Unit) {
        when (currentPage) {
            // Changing currentItem makes the pager call onPageSelected, which updates currentPage
            // and the texts; for example, Next on page 1 moves to page 2 and the button then reads
            // "Connect".
            0, 1 -> binding.pager.currentItem = currentPage + 1
            2 -> {
                if (AdManager.isPremium()) {
                    startActivity(Intent(this, ProgressRunningActivity::class.java))
                    // Finishing removes the guide from the back stack, so Back from the progress
                    // screen does not land here.
                    finish()
                } else {
                    AdManager.showInterstitial(this, InterstitialAdUnit.INTER_MIRRORING, "Inter_start_guide") {
                        startActivity(Intent(this, ProgressRunningActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }

    private fun onPreviousClick(view: View) {
        // The guard keeps the index from dropping below 0, although the button is already hidden
        // on page 0.
        if (currentPage > 0) {
            binding.pager.currentItem = currentPage - 1
        }
    }

    private fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    /**
     * The toolbar arrow also ends up here, so both kinds of back step one page toward the start,
     * and only page 0 closes the activity.
     */
    override fun onBackPressed() {
        if (currentPage > 0) {
            binding.pager.currentItem = currentPage - 1
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViewPager()
    }
}
