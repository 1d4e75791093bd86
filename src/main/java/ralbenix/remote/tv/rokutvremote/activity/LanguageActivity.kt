/*
 * Shows a two-column grid of a fixed set of languages and stores the code of the tapped language
 * under the "language" preference. Each tap goes through the adapter callback to saveLanguage,
 * which sets selectedLanguage and writes the code at once. Done is refused while selectedLanguage
 * is null. Otherwise Done clears the "first_pick_language" flag and opens MainActivity in a fresh
 * task, behind an interstitial for non-premium users. While the flag is still at its default of
 * true, the toolbar back arrow is hidden.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.adapter.LanguageAdapter
import ralbenix.remote.tv.rokutvremote.databinding.RecyclerToolbarBinding
import ralbenix.remote.tv.rokutvremote.model.Language
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.InterstitialAdUnit
import ralbenix.remote.tv.rokutvremote.util.NativeAdUnit
import java.util.Locale

class LanguageActivity : AppCompatActivity() {
    private lateinit var binding: RecyclerToolbarBinding
    /**
     * Stays null until the first tap in the grid; onDoneClick reads it to decide between
     * proceeding and showing a toast.
     */
    private var selectedLanguage: Language? = null

    /**
     * List order is the grid order, and the codes are compared with Locale.getDefault().language
     * in onCreate.
     */
    private fun getLanguages(): List<Language> {
        val languages = mutableListOf<Language>()
        languages.add(Language("en", "English"))
        languages.add(Language("hi", "हिन्दी"))
        languages.add(Language("es", "Español"))
        languages.add(Language("fr", "Français"))
        languages.add(Language("ar", "العربية"))
        languages.add(Language("bn", "বাংলা"))
        languages.add(Language("ru", "Русский"))
        languages.add(Language("pt", "Português"))
        languages.add(Language("in", "Indonesia"))
        languages.add(Language("de", "Deutsch"))
        languages.add(Language("it", "Italiano"))
        languages.add(Language("ko", "한국어"))
        return languages
    }

    /**
     * The choice is persisted on every tap, not on Done, so after tapping "Español" and leaving,
     * the preference already holds "es".
     */
    private fun saveLanguage(language: Language) {
        selectedLanguage = language
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The !! cannot throw because the field was assigned just above; apply() saves in the
        // background without blocking the UI.
        sharedPreferences.edit().putString("language", selectedLanguage!!.languageCode).apply()
    }

    private fun openMainScreen() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the current task, so Back from MainActivity
        // cannot return to this picker.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdManager.logEvent(this, "language_screen_2")
        val languageCode = Locale.getDefault().language
        val languages = getLanguages()
        // Looks up the device language in the list; the result is not used further
        var deviceLanguage: Language? = null
        for (language in languages) {
            if (language.languageCode == languageCode) {
                deviceLanguage = language
                break
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            this.onBackClick(it)
        }

        binding.recycler.layoutManager = GridLayoutManager(this, 2)

        // Every tapped item is passed to saveLanguage, which is the only place selectedLanguage is
        // set.
        val adapter = LanguageAdapter("") {
            this.saveLanguage(it)
        }
        binding.recycler.adapter = adapter

        adapter.submitList(languages)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Defaults to true, so on the first visit there is no back arrow; the user can only leave
        // by picking a language and pressing Done.
        val firstPickLanguage = sharedPreferences.getBoolean("first_pick_language", true)
        if (firstPickLanguage) {
            binding.toolbar.navigationIcon = null
        }

        binding.appRecyclerIcon.setOnClickListener {
            this.onDoneClick(it)
        }
        AdManager.showNativeAd(this, NativeAdUnit.NATIVE_LANGUAGE, binding.appRecyclerFrame)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onDoneClick(view: View) {
        // Pressing Done before any tap gives the toast; tapping "Deutsch" and then Done proceeds
        // with "de" already saved.
        if (selectedLanguage != null) {
            AdManager.logEvent(this, "bnt_done_language_click_2")
            val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
            // Cleared before any navigation, so the back arrow appears on later visits whether or
            // not the ad is shown.
            editor.putBoolean("first_pick_language", false).apply()
            AdManager.logEvent(this, "language_success_2")
            if (AdManager.isPremium()) {
                openMainScreen()
            } else {
                // Navigation is passed as the callback, so MainActivity opens only when AdManager
                // invokes it.
                AdManager.showInterstitial(this, InterstitialAdUnit.INTER_LANGUAGE, "ads_language") {
                    openMainScreen()
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.please_select_a_language), Toast.LENGTH_SHORT).show()
        }
    }
}
