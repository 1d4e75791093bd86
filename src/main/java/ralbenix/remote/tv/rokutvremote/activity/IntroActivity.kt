/*
 * Runs a three-page intro pager, with applogo acting as the next button. Page selection is tracked
 * in page through a page-change callback, which also logs a guide event for each page shown. On
 * the last page a tap disables the button and shows an interstitial, whose completion starts
 * MainActivity in a fresh task. Back steps to the previous page before leaving.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import ralbenix.remote.tv.rokutvremote.databinding.DotsPagerBinding
import ralbenix.remote.tv.rokutvremote.fragment.InfoFragment
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.InterstitialAdUnit

class IntroActivity : AppCompatActivity() {

    private lateinit var binding: DotsPagerBinding
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DotsPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupPager()
    }

    override fun onResume() {
        super.onResume()

        // Re-enables the button disabled on the last page, so it works again when the screen
        // returns after the interstitial.
        binding.applogo.isEnabled = true
    }

    private fun setupPager() {
        with(binding) {
            viewpagerMain.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    page = position
                    // Position 0 logs "guide1_2", position 2 logs "guide3_2".
                    AdManager.logEvent(this@IntroActivity, "guide" + (position + 1) + "_2")
                }
            })
            viewpagerMain.adapter = PagerAdapter(this@IntroActivity)
            dotsIndicator.setViewPager2(viewpagerMain)

            applogo.setOnClickListener { v ->
                if (page < 2) {
                    viewpagerMain.setCurrentItem(page + 1)
                } else {
                    // Disabling the button keeps a second tap from showing the interstitial again.
                    v.isEnabled = false
                    showAdsThenMain()
                }
            }
        }
    }

    private fun showAdsThenMain() {
        AdManager.showInterstitial(
            this,
            InterstitialAdUnit.INTER_INTRO_ID,
            "ads_intro"
        ) {
            val intent = Intent(this, MainActivity::class.java)
            // Clearing the task leaves no intro underneath MainActivity for back to return to.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    override fun onBackPressed() {
        if (page > 0) binding.viewpagerMain.setCurrentItem(page - 1)
        else super.onBackPressed()
    }

    open class PagerAdapter(fragmentActivity: FragmentActivity?) :
        FragmentStateAdapter(fragmentActivity!!) {

        override fun createFragment(position: Int): Fragment {
            return InfoFragment.newInstance(position)
        }

        override fun getItemCount(): Int {
            return 3
        }
    }
}
