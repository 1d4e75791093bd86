/*
 * Hosts one purchase screen in containerView and routes the back button. AdManager.isPremium()
 * chooses RemoveAdsPriceFragment when true and RemoveAdsPlanFragment otherwise.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.fragment.RemoveAdsPlanFragment
import ralbenix.remote.tv.rokutvremote.fragment.RemoveAdsPriceFragment
import ralbenix.remote.tv.rokutvremote.databinding.FrameBinding
import ralbenix.remote.tv.rokutvremote.util.AdManager

class PurchaseActivity : AppCompatActivity() {
    private lateinit var binding: FrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The choice rests on isPremium() at creation time. The replace runs on every onCreate,
        // including recreation, because savedInstanceState is not checked.
        when {
            AdManager.isPremium() -> {
                fragmentTransaction.replace(R.id.containerView, RemoveAdsPriceFragment())
            }
            else -> {
                fragmentTransaction.replace(R.id.containerView, RemoveAdsPlanFragment())
            }
        }
        fragmentTransaction.commit()
    }

    /**
     * super.onBackPressed is not called, and both branches finish the activity. When the launching
     * intent carries intent_extra_from_intro_activity set to true, MainActivity is started first
     * so that the user lands there.
     */
    override fun onBackPressed() {
        val bundle = intent.extras
        if (bundle != null && bundle.getBoolean("intent_extra_from_intro_activity")) {
            val mainActivityIntent = Intent(this, MainActivity::class.java)
            startActivity(mainActivityIntent)
            finish()
        }else {
            finish()
        }
    }
}
