/*
 * Starts one activity, either from the package's launch intent or from the class named by the
 * screen system property, runs its start-up, and prints the visible texts of its window and of any
 * dialog that is showing, one per line. collectTexts walks the view tree depth-first, and a view
 * that is not VISIBLE is skipped along with all its children. The assertion runs only for the
 * launcher start, so a start with -Dscreen only prints.
 */
package ralbenix.remote.tv.rokutvremote

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command: starts the app as the launcher does (or, with -Dscreen=<Activity>, that screen as
 * `am start` would) and prints what the screen and its open dialog show. Run alone it is the app's host; in the
 * suite it checks that a plain start stops at the splash screen's rate dialog (the licence check).
 */
@RunWith(RobolectricTestRunner::class)
class StartScreenTest {

    @Test
    fun startsTheScreenAndPrintsIt() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A missing property becomes an empty string, which selects the launcher start.
        val screen = System.getProperty("screen").orEmpty()
        val intent = if (screen.isEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        } else {
            // A name containing a dot is taken as a full class name; otherwise, for example,
            // screen=MainActivity becomes <packageName>.activity.MainActivity.
            val name = if (screen.contains('.')) screen else "${context.packageName}.activity.$screen"
            Intent(Intent.ACTION_MAIN).setComponent(ComponentName(context, name))
        }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val lines = mutableListOf("Screen: ${activityClass.simpleName}")
        collectTexts(activity.window.decorView, lines)
        // Only the latest dialog is printed, and only while it is showing, so a dismissed one is
        // left out.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            lines += "Dialog:"
            collectTexts(it.window!!.decorView, lines)
        }
        println(lines.joinToString("\n"))

        if (screen.isEmpty()) {
            // The manifest holds a placeholder ads id, so the licence check holds the app at its rate dialog.
            assertTrue(lines.contains("Dialog:"))
        }
    }

    private fun collectTexts(view: View, lines: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        // Each line is indented and prefixed with the view's simple class name, for example "
        // [TextView] ...", and blank texts are dropped.
        if (view is TextView && view.text.isNotBlank()) lines += "  [${view.javaClass.simpleName}] ${view.text}"
        // Recurses into every child in layout order.
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), lines) }
    }
}
