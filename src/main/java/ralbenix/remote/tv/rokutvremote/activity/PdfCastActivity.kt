/*
 * Shows a PDF file passed in the launching intent and casts its current page to a device as a JPEG
 * image. Page changes from scrolling go into a PublishSubject that waits one second without
 * changes before renderPageAndCast runs, while the previous and next buttons call
 * renderPageAndCast directly. renderPageAndCast draws the page with PdfiumCore, writes it to a
 * single cache file and hands it to castMedia. castMedia serves that file from a new FileServer on
 * a random port and sends the URL through ApiClient. The casting flag and the toolbar icon follow
 * the result of that request, and fileServer holds the one running server until the next cast or
 * onDestroy.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.format.Formatter
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.shockwave.pdfium.PdfiumCore
import e.g.b.f_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.ResponseBody
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.databinding.CardInfoBinding
import ralbenix.remote.tv.rokutvremote.databinding.InputFormBinding
import ralbenix.remote.tv.rokutvremote.databinding.PdfViewerBinding
import ralbenix.remote.tv.rokutvremote.helper.PermissionUtils
import ralbenix.remote.tv.rokutvremote.helper.showToast
import ralbenix.remote.tv.rokutvremote.api.ApiClient
import ralbenix.remote.tv.rokutvremote.server.CastUriResolver
import ralbenix.remote.tv.rokutvremote.server.FileServer
import ralbenix.remote.tv.rokutvremote.model.Media
import ralbenix.remote.tv.rokutvremote.model.Pdf
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.DeviceLookup

@Suppress("EXPERIMENTAL_API_USAGE")
class PdfCastActivity : AppCompatActivity() {
    /**
     * Only a 200 response to the cast request sets this to true, and only a failed request sets it
     * back to false; it decides whether the icon opens the casting dialog or the connect dialog.
     */
    private var casting: Boolean = false
    private lateinit var binding: PdfViewerBinding
    private lateinit var pdf: Pdf
    /** The server of the page cast last; the next cast and onDestroy stop it. */
    private var fileServer: FileServer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extras hold no Pdf under bundle/pdf, onCreate returns here, so nothing loads,
        // none of the listeners below are set and pdf stays uninitialized.
        pdf = intent.extras?.getBundle("bundle")?.getParcelable<Pdf>("pdf") ?: return
        binding.toolbar.title = pdf.name
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        loadPdf(pdf)
        binding.icon.setOnClickListener {
            if (casting) {
                showCastingDialog()
            } else {
                AdManager.showConnectDialog(this)
            }
        }
        binding.firstImage.setOnClickListener {
            showPageJumpDialog()
        }
        binding.thirdImage.setOnClickListener {
            // currentPage is zero-based, so 0 is the first page and pageCount - 1 is the last.
            if (binding.pdfView.currentPage == 0) {
                showToast("This is the first page")
            } else {
                binding.pdfView.jumpTo(binding.pdfView.currentPage - 1)
                renderPageAndCast(pdf)
            }
        }
        binding.secondImage.setOnClickListener {
            // Example: with 12 pages, currentPage 11 gives 11 + 1 == 12, so the toast is shown and
            // no jump happens.
            if (binding.pdfView.currentPage + 1 == binding.pdfView.pageCount) {
                showToast("This is the last page")
            } else {
                binding.pdfView.jumpTo(binding.pdfView.currentPage + 1)
                renderPageAndCast(pdf)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadPdf(pdf: Pdf) {
        val file = File(pdf.path)
        val subject = PublishSubject.create<Int>()
        // Each page change emits into subject, and a value only passes once 1000 ms go by with no
        // newer one, so a fast scroll across many pages renders and casts once, on the main
        // thread.
        subject.debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refreshCurrentPage()
            }
        val configurator = binding.pdfView.fromFile(file)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .scrollHandle(DefaultScrollHandle(this))
            .defaultPage(0)
            .enableAnnotationRendering(true)
            .enableAntialiasing(true)
            .spacing(10)
            .autoSpacing(false)
            .pageFitPolicy(FitPolicy.BOTH)
            .fitEachPage(false)
            .pageSnap(false)
            .pageFling(false)
            .onPageChange { page, pageCount ->
                binding.titleText.text = "${page + 1}/$pageCount"
                // The subscriber ignores the pushed value; refreshCurrentPage reads
                // pdfView.currentPage itself.
                subject.onNext(page + 1)
            }
            .nightMode(false)
            .onError { throwable ->
                if (throwable.message?.contains("Password required or incorrect password") == true) {
                }
                // Every load error ends in the same generic toast.
                showToast(getString(R.string.something_went_wrong))
            }
        configurator.load()
    }


    private fun showPageJumpDialog() {
        val dialogBinding = InputFormBinding.inflate(layoutInflater)
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setView(dialogBinding.root)
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogBinding.labelText.setOnClickListener {
            alertDialog.dismiss()
        }
        dialogBinding.errorText.setOnClickListener {
            try {
                // The typed number is one-based and is turned into the zero-based index. Text that
                // is not an integer throws NumberFormatException, which keeps the dialog open and
                // shows a toast.
                binding.pdfView.jumpTo(dialogBinding.inputText.text.toString().toInt() - 1)
                alertDialog.dismiss()
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
        alertDialog.show()
    }

    private fun showCastingDialog() {
        val dialogBinding = CardInfoBinding.inflate(layoutInflater)
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setView(dialogBinding.root)
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogBinding.posterImage.setOnClickListener {
            alertDialog.dismiss()
        }
        dialogBinding.yearText.setOnClickListener {
            // Closes the dialog, calls AdManager.sendKeyPress with f_2.BACK and then finishes the
            // activity.
            alertDialog.dismiss()
            AdManager.sendKeyPress(this@PdfCastActivity, f_2.BACK)
            finish()
        }
        // An empty string is used when no serial number is stored. If DeviceLookup finds no
        // device, the layout's own title texts stay in place.
        val serialNumber = PermissionUtils.getPreferences(this).getString("serial_number", "")
        val device = DeviceLookup.findDevice(this, serialNumber)
        if (device != null) {
            dialogBinding.subtitleText.text = "Casting to ${device.modelName}"
            dialogBinding.titleText.text = device.modelName
        }
        dialogBinding.ratingText.text = pdf.name
        alertDialog.show()
    }

    private fun refreshCurrentPage() {
        renderPageAndCast(pdf)
    }

    private fun castMedia(media: Media) {
        // Every cast starts another FileServer on a new random port, stopping the previous one,
        // and sends that URL.
        val url = startMediaServer(media)
        // If getApiService yields null, no request is sent and the casting flag and icon stay as
        // they were.
        val call = ApiClient.getApiService(this)?.uploadImage(url) ?: return
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only status 200 marks casting; any other code leaves the icon and flag
                // unchanged.
                if (response.code() == 200) {
                    binding.icon.setImageResource(R.drawable.ic_casting)
                    casting = true
                    AdManager.logEvent(this@PdfCastActivity, "cast_pdf_success_2")
                }
            }

            // Retrofit calls onFailure for network and I/O errors. HTTP error codes arrive in
            // onResponse instead.
            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                showToast("Failed to cast. Please try again!")
                binding.icon.setImageResource(R.drawable.ic_cast)
                casting = false
            }
        })


    }

    private fun renderPageAndCast(pdf: Pdf) {
        val pageIndex = binding.pdfView.currentPage
        val path = pdf.path
        // If the page cannot be rendered or written, nothing is cast.
        val bitmap = renderPdfPage(File(path), pageIndex) ?: return
        // Every page is written to the same filesDir/pdf/cache.jpg, which is deleted and
        // rewritten, so only the latest rendered page exists on disk.
        val pdfDir = File(this.filesDir.absolutePath + "/pdf")
        pdfDir.mkdirs()
        val file = File(pdfDir, "cache.jpg")
        if (file.exists()) file.delete()
        try {
            val out = FileOutputStream(file)
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return
        }
        // The zero-based page index is passed as the Media id, and image/jpeg is passed as its
        // type, which startMediaServer hands on to FileServer.
        castMedia(
            Media(
                pageIndex.toLong(),
                Uri.fromFile(file),
                file.path,
                "pdf",
                "",
                "image/jpeg",
                "",
                "",
                ""
            )
        )
    }


    private fun renderPdfPage(file: File, position: Int): Bitmap? {
        // A new PdfiumCore opens the file again for each render, apart from the document shown in
        // pdfView.
        val pdfiumCore = PdfiumCore(this)
        try {
            val pfd = openFile(file)
            val pdfDocument = pdfiumCore.newDocument(pfd)
            pdfiumCore.openPage(pdfDocument, position)
            val width = pdfiumCore.getPageWidth(pdfDocument, position)
            val height = pdfiumCore.getPageHeight(pdfDocument, position)
            // RGB_565 uses two bytes per pixel and has no alpha. For example, a page 612 by 792 in
            // size gives 612 × 792 × 2 = 969,408 bytes.
            val bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.RGB_565
            )
            // Rendering starts at origin (0, 0) and uses the page's full width and height, so the
            // whole page fills the bitmap.
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, position, 0, 0, width, height)
            pdfiumCore.closeDocument(pdfDocument)
            return bitmap
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
    }

    private fun buildServerUrl(port: Int): String? {
        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        Log.d("server running at  ", "http://" + Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress) + ":8724")
        return "http://" + Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress) + ":$port/;"
    }

    private fun startMediaServer(media: Media): String? {
        // nextInt(9999) yields 0 to 9998, so the port falls in the range 1000 to 10998.
        val port = Random().nextInt(9999) + 1000
        // The previous server is stopped before the new one starts, so only the newest server is
        // tracked in fileServer.
        fileServer?.stop()
        val server =
            FileServer(CastUriResolver.resolve(this, media.uri), media.mimeType, port, this)
        fileServer = server
        server.start()
        return buildServerUrl(port)
    }


    /**
     * Returns null instead of throwing when the file cannot be opened for reading.
     */
    private fun openFile(file: File): ParcelFileDescriptor? {
        return try {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    override fun onDestroy() {
        // Stops the last started server when the activity is destroyed.
        fileServer?.stop()
        super.onDestroy()
    }
}
