/*
 * Tests the file browser in "pdf" mode and PdfCastActivity: listing a PDF from storage, casting a
 * page to the TV, granting storage permission after launch, renaming from a row's popup, and
 * jumping to a page. setUp grants storage permissions and writes a small two-page PDF into the
 * external Documents folder, so each test starts with exactly one file listed. The Config line
 * installs RetrofitOnMainThread, and retrofit2 is named as an instrumented package because
 * Robolectric applies shadows only to instrumented classes. openPdfList and renameFirstPdf wrap
 * the shared steps of opening the list and driving the rename dialog.
 */
package ralbenix.remote.tv.rokutvremote

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import e.b.a.a.a.i_2
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ralbenix.remote.tv.rokutvremote.activity.MediaBrowserActivity
import ralbenix.remote.tv.rokutvremote.activity.PdfCastActivity
import ralbenix.remote.tv.rokutvremote.helper.PermissionUtils
import ralbenix.remote.tv.rokutvremote.databinding.PdfViewerBinding
import ralbenix.remote.tv.rokutvremote.databinding.RecyclerPageBinding

/** The PDF list on the phone's storage, its popup, and a PDF's page cast to the test TV as a JPEG. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RetrofitOnMainThread::class], instrumentedPackages = ["retrofit2"])
class PdfCastTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val tv = castTv
    private lateinit var pdf: File

    @Before
    fun setUp() {
        readyToCast(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The file goes under the external storage root, where the browser searches for PDFs.
        pdf = File(Environment.getExternalStorageDirectory(), "Documents/report.pdf")
        pdf.parentFile!!.mkdirs()
        // The document is minimal: one page tree with two pages and a 200 by 300 media box. Having
        // two pages makes "2" a valid target in pageJumpTakesOnlyAPageNumber.
        pdf.writeText(
            "%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R 3 0 R] /Count 2 /MediaBox [0 0 200 300] >> endobj\n" +
                "2 0 obj << /Type /Page /Parent 1 0 R >> endobj\n3 0 obj << /Type /Page /Parent 1 0 R >> endobj\n%%EOF\n"
        )
    }

    @After
    fun tearDown() = i_2.resetForTest()

    @Test
    fun pdfOnStorageIsListedAndItsPageCast() {
        val browser = openPdfList()
        // Only one PDF exists, so adapter position 0 is report.pdf.
        val row = RecyclerPageBinding.bind(browser.contentRoot()).list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("report.pdf", row.findViewById<TextView>(R.id.tvPdfName).text.toString())

        row.performClick()
        // The row click only records the intent, so the viewer is built from that intent by hand.
        val viewer = Robolectric.buildActivity(PdfCastActivity::class.java, shadowOf(browser).nextStartedActivity).setup()

        waitUntil { tv.fetched.isNotEmpty() }
        // The query carries the URL the TV is told to fetch; takeRequestTo finds the request by
        // this prefix.
        val cast = tv.takeRequestTo("/input/15985?t=p&u=")!!
        // The bytes the TV fetched must equal the page JPEG that was cached under
        // filesDir/pdf/cache.jpg.
        assertArrayEquals(File(app.filesDir, "pdf/cache.jpg").readBytes(), tv.fetched.poll())
        val icon = PdfViewerBinding.bind(viewer.get().contentRoot()).icon
        // The icon turns into the casting drawable only after the cast went through, so the test
        // waits for that.
        waitUntil { shadowOf(icon.drawable).createdFromResId == R.drawable.ic_casting }

        viewer.destroy()
        // Destroying the viewer must stop serving the URL that was cast.
        assertTrue(cast.servedUrlIsGone())
    }

    @Test
    fun listLoadsOnceStorageIsGranted() {
        // Permissions are denied first, so that the activity has to ask for them at start.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val browser = Robolectric.buildActivity(
            MediaBrowserActivity::class.java,
            Intent(app, MediaBrowserActivity::class.java).putExtra("mediaType", "pdf")
        ).setup().get()
        val asked = shadowOf(browser).lastRequestedPermission

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric never delivers the permission result, so the recorded request is replayed
        // here with a granted result.
        browser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val list = RecyclerPageBinding.bind(browser.contentRoot()).list
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
    }

    @Test
    fun renameWithAnEmptyNameChangesNothing() {
        // An empty name is rejected with a toast before the file is touched.
        val list = renameFirstPdf("")

        assertEquals(app.getString(R.string.name_must_not_be_empty), ShadowToast.getTextOfLatestToast())
        // The file keeps its name and the list still has its single row.
        assertEquals(listOf("report.pdf"), pdf.parentFile!!.list()!!.toList())
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun renamedPdfKeepsItsExtensionAndStaysListed() {
        // The name is typed without an extension; ".pdf" is expected to be added to it.
        val list = renameFirstPdf("budget-2027")

        assertEquals(listOf("budget-2027.pdf"), pdf.parentFile!!.list()!!.toList())
        // The row's text refreshes asynchronously, so the test waits for the new name to appear.
        waitUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvPdfName)?.text == "budget-2027.pdf" }
    }

    @Test
    fun pageJumpTakesOnlyAPageNumber() {
        val viewer = Robolectric.buildActivity(
            PdfCastActivity::class.java,
            Intent(app, PdfCastActivity::class.java)
                .putExtra("bundle", Bundle().apply { putParcelable("pdf", PermissionUtils.convertToPdf(pdf)) })
        ).setup().get()
        val views = PdfViewerBinding.bind(viewer.contentRoot())
        // Tapping firstImage opens the page-number dialog.
        views.firstImage.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<EditText>(R.id.inputText)

        // Non-numeric input shows an error toast and leaves the dialog open.
        input.setText("two")
        dialog.findViewById<View>(R.id.errorText).performClick()
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        input.setText("2")
        dialog.findViewById<View>(R.id.errorText).performClick()
        // Entering "2" opens page index 1, because pdfView counts pages from 0; the dialog then
        // closes.
        assertEquals(1, views.pdfView.currentPage)
        assertFalse(dialog.isShowing)
    }

    /** Opens the PDF list, the first row's menu, Rename, types [name] and taps Rename; gives the list. */
    private fun renameFirstPdf(name: String): RecyclerView {
        val list = RecyclerPageBinding.bind(openPdfList().contentRoot()).list
        // ivMore opens the row's popup; its secondText entry is Rename.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivMore).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.secondText).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inputText).setText(name)
        dialog.findViewById<View>(R.id.errorText).performClick()
        return list
    }

    private fun openPdfList(): MediaBrowserActivity {
        val browser = Robolectric.buildActivity(
            MediaBrowserActivity::class.java,
            Intent(app, MediaBrowserActivity::class.java).putExtra("mediaType", "pdf")
        ).setup().get()
        val list: RecyclerView = RecyclerPageBinding.bind(browser.contentRoot()).list
        // Waits until the first row is bound, so callers can read or click it right away.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        return browser
    }
}
