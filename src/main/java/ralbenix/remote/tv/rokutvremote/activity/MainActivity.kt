/*
 * Builds the main screen: a ViewPager2 whose FragmentStateAdapter creates the remote, home and
 * device-list pages by position, a TabLayoutMediator that titles the tabs from the same positions,
 * and a banner in binding.frame that is hidden for premium users or when loading fails.
 * showChannels and hideBanner are public for callers outside the activity. The toolbar menu opens
 * the connect dialog, the purchase screen or the mirror guide.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.applovin.mediation.MaxAd
import com.dktlib.ironsourcelib.ApplovinUtil
import com.dktlib.ironsourcelib.d_2
import com.dktlib.ironsourcelib.e_2
import com.google.android.material.tabs.TabLayoutMediator
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.fragment.DeviceListFragment
import ralbenix.remote.tv.rokutvremote.fragment.HomeFragment
import ralbenix.remote.tv.rokutvremote.fragment.RemoteFragment
import ralbenix.remote.tv.rokutvremote.helper.hide
import ralbenix.remote.tv.rokutvremote.databinding.TabPagerBinding
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.InterstitialAdUnit

/**
 * The main screen: three pages (remote, cast, channels) with their tabs, a banner below them and
 * the toolbar menu.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var binding: TabPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.pager.adapter = object : FragmentStateAdapter(this) {
            // Must stay equal to the length of titles and to the branches of createFragment, since
            // each tab position indexes titles directly.
            override fun getItemCount() = 3

            // Position 0 is the remote, 1 the home page, and every other position, in practice 2,
            // the device list that showChannels selects.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> RemoteFragment()
                1 -> HomeFragment()
                else -> DeviceListFragment()
            }
        }
        val titles = intArrayOf(R.string.main_tab_remote, R.string.main_tab_cast, R.string.main_tab_channels)
        // attach links the tabs to the pages; a position beyond 2 would throw on titles[position].
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.setText(titles[position])
        }.attach()

        // Premium users get no banner; a banner that fails to load leaves no blank space.
        if (!AdManager.isPremium() && d_2.a().e(this)) {
            ApplovinUtil.n(
                this, binding.frame, InterstitialAdUnit.BANNER_HOME_ID.adUnitId,
                object : e_2 {
                    override fun a() {}
                    override fun onBannerLoadFail(err: String) {
                        hideBanner()
                    }

                    override fun onAdRevenuePaid(ad: MaxAd) {
                        // Each paid impression is handed to AdManager with this activity as
                        // context.
                        AdManager.logAdImpression(this@MainActivity, ad)
                    }
                }
            )
        } else {
            hideBanner()
        }
    }

    /**
     * Hides the banner container; called from the else branch and from the load-failure callback.
     */
    fun hideBanner() {
        binding.frame.hide()
    }

    /** Turns the pager to the Channels page. */
    fun showChannels() {
        // Index 2 falls to the else branch of createFragment, the device list; setting currentItem
        // scrolls the pager there.
        binding.pager.currentItem = 2
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    /**
     * Handled items return true; anything else goes to the superclass, which may still consume it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.main_action_connect -> AdManager.showConnectDialog(this)
            R.id.main_action_remove_ads -> startActivity(Intent(this, PurchaseActivity::class.java))
            R.id.main_action_mirror_guide -> startActivity(Intent(this, MirrorGuideActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
