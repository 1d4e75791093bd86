/*
 * Hosts an in-app WebView browser whose purpose is to reach an image URL and hand it to
 * ImageViewerActivity. Address-bar text is either loaded as a URL or sent to a Google search, and
 * BrowserWebViewClient writes each finished page's URL back into the bar. It also swaps addButton
 * and refreshButton depending on whether that URL looks like an image. An image URL reaches
 * openImageViewer by two routes: addButton checks the current page URL, and a long press on the
 * WebView builds a context menu from its hit test.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.databinding.WebBrowserBinding
import ralbenix.remote.tv.rokutvremote.helper.ensureHttpPrefix
import ralbenix.remote.tv.rokutvremote.helper.hide
import ralbenix.remote.tv.rokutvremote.helper.hideKeyboard
import ralbenix.remote.tv.rokutvremote.helper.isValidUrl
import ralbenix.remote.tv.rokutvremote.helper.show
import ralbenix.remote.tv.rokutvremote.helper.showKeyboard
import ralbenix.remote.tv.rokutvremote.helper.showToast
import ralbenix.remote.tv.rokutvremote.helper.toHttpScheme
import ralbenix.remote.tv.rokutvremote.util.AdManager

class WebBrowserActivity : AppCompatActivity() {

    private lateinit var binding: WebBrowserBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned first, because every listener and the WebViewClient below read
        // it.
        binding = WebBrowserBinding.inflate(layoutInflater).also { setContentView(it.root) }
        AdManager.logEvent(this, "image_online_screen_2")
        binding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }
        // Without this registration a long press on the page never reaches onCreateContextMenu,
        // which is the long-press route to the image viewer.
        registerForContextMenu(binding.webView)

        // A tap on the right edge of the address bar clears it
        binding.addressInput.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP && event.rawX >= binding.addressInput.right - resources.getDimension(
                    R.dimen.margin_size
                )
            ) {
                binding.addressInput.setText("")
                binding.addressInput.requestFocus()
                binding.addressInput.showKeyboard()
                // Returning true consumes the tap so the field does not also handle it; false lets
                // ordinary cursor placement go ahead.
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }


        binding.webView.webViewClient = BrowserWebViewClient()
        binding.webView.loadUrl("https://google.com")

        binding.addButton.setOnClickListener {
            openCurrentImage()
        }

        // refreshButton is visible only on non-image pages, so its click just repeats the hint to
        // use a long press.
        binding.refreshButton.setOnClickListener { showToast("Failed to get image url.\nPlease long press the image to cast", Toast.LENGTH_LONG) }

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.addressInput.setOnEditorActionListener { textView, actionId, keyEvent ->
            val url = textView.text.toString().trim()
            if (url.isValidUrl())
                binding.webView.loadUrl(url.ensureHttpPrefix())
            else
                binding.webView.loadUrl("https://google.com/search?q=${Uri.encode(url)}")
            // Dropping focus and the keyboard after submitting gives the page the full screen
            // again.
            binding.addressInput.clearFocus()
            hideKeyboard(binding.addressInput)
            // Returning true marks the editor action as handled.
            return@setOnEditorActionListener true
        }
    }

    override fun onBackPressed() {
        // Back walks the WebView's own history first, and only closes the activity once there is
        // nothing left to go back to.
        if (binding.webView.canGoBack())
            binding.webView.goBack()
        else
            super.onBackPressed()
    }

    private fun openCurrentImage() {
        // Before any page has loaded the URL can be null, and the button then does nothing.
        val currentUrl = binding.webView.url ?: return
        // This check matches the bare extension text anywhere in the URL, not only at its end.
        if (currentUrl.contains("jpg") || currentUrl.contains("png") || currentUrl.contains("gif"))
            openImageViewer(currentUrl)
    }

    /**
     * Declared inner so it can reach binding and runOnUiThread of the enclosing activity.
     */
    inner class BrowserWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // A null URL leaves the address bar and both buttons as they were.
            if (url == null)
                return
            // View updates are run through runOnUiThread so they always happen on the main thread.
            runOnUiThread {
                binding.addressInput.setText(url)
                // addButton is shown only while the page URL contains an image extension.
                // Otherwise refreshButton is shown and tells the user to long press.
                if (url.contains(".jpg") || url.contains(".png") || url.contains(".gif")) {
                    binding.addButton.show()
                    binding.refreshButton.hide()
                }
                else {
                    binding.addButton.hide()
                    binding.refreshButton.show()
                }
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // The bar shows the WebView's current URL here, and onPageFinished later replaces it
            // with the loaded one. Returning false lets the WebView load the request itself.
            val url = view?.url ?: return false
            binding.addressInput.setText(url)
            return false
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        view: View?,
        menuInfo: ContextMenu.ContextMenuInfo?,
    ) {
        super.onCreateContextMenu(menu, view, menuInfo)

        // The cast holds because only binding.webView is registered for a context menu.
        val result = (view as WebView).hitTestResult

        var url: String? = null
        var imageUrl: String? = null

        // An image hit carries the image address in extra and a link hit carries the href. Hit
        // types not listed here, such as phone or edit text, leave both values null, so no menu
        // item is added.
        when (result.type) {
            WebView.HitTestResult.IMAGE_TYPE -> imageUrl = result.extra
            WebView.HitTestResult.SRC_ANCHOR_TYPE -> url = result.extra
            WebView.HitTestResult.UNKNOWN_TYPE,
            WebView.HitTestResult.EMAIL_TYPE,
            WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                // Ask the WebView for the link and image of the focused node
                val handler = Handler(Looper.getMainLooper())
                val message = handler.obtainMessage()
                // requestFocusNodeHref fills the message's data bundle, which is read below under
                // the keys "url" and "src".
                view.requestFocusNodeHref(message)
                url = message.data.getString("url")
                imageUrl = message.data.getString("src")
            }
        }

        // When both a link and an image were found, the link wins the header and the menu item.
        if (url != null)
            menu?.apply {
                setHeaderTitle(url)
                add(0, 1, 1, getString(R.string.playback))
            }
        else if (imageUrl != null)
            menu?.apply {
                setHeaderTitle(imageUrl)
                add(0, 1, 1, getString(R.string.playback)).setOnMenuItemClickListener {
                    if (it.groupId == 0)
                        openImageViewer(imageUrl!!)
                    true
                }
            }
    }

    private fun openImageViewer(imageUrl: String) {
        // The URL is passed through toHttpScheme and sent as the "webView_media_url" extra.
        startActivity(
            Intent(this, ImageViewerActivity::class.java).putExtra(
                "webView_media_url",
                imageUrl.toHttpScheme()
            )
        )
    }
}
