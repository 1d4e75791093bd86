/*
 * Small Context, View and String extensions for toasts, keyboard control, visibility, debug
 * logging and URL scheme handling.
 */
package ralbenix.remote.tv.rokutvremote.helper

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast

fun Context.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, msg, duration).show()
}

/**
 * Hides the keyboard for the window that targetView belongs to.
 */
fun Context.hideKeyboard(targetView: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(targetView.windowToken, 0)
}

/**
 * GONE also removes the view from layout, unlike INVISIBLE.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun String.isValidUrl() = URLUtil.isValidUrl(this)

fun logDebug(msg: String) {
    Log.d("===", msg)
}

fun View.showKeyboard() {
    (context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager).showSoftInput(this, 0)
}

fun String.toHttpScheme() =
    if (startsWith("https")) replaceFirst(
        "https",
        "http"
    ) else if (startsWith("http")) this else "http://$this"

fun String.ensureHttpPrefix() =
    if (startsWith("http")) this else "http://$this"
