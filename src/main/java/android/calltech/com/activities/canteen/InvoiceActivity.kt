package android.calltech.com.activities.canteen

import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityInvoiceBinding
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.network.ApiService
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.Realm
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class InvoiceActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityInvoiceBinding
    /**
     * getInt returns 0 when "orderId" is absent; with no extras at all, nothing is downloaded.
     */
    var orderId: Int? = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener(this)
        val bundle = intent.extras
        if (bundle != null) {
            orderId = bundle.getInt("orderId")
            downloadInvoice()
        }
    }

    fun downloadInvoice() {
        binding.shimmerView.visibility = View.VISIBLE
        binding.pdfView.visibility = View.GONE
        initDownload()
    }

    private fun initDownload() {
        AppDelegate.getInstance().realm = Realm.getDefaultInstance()
        DataBaseRepository().getUser()
        // A relative path resolved against baseInvoiceUrl; for orderId 42 it becomes
        // "canteen/invoices/Order-42.pdf". Retrofit requires that base URL to end in "/".
        val orgUrl = "canteen/invoices/Order-$orderId.pdf"
        // No converter is needed because the body is read as a raw ResponseBody.
        val apiService = Retrofit.Builder()
            .baseUrl(Constants.baseInvoiceUrl).callbackExecutor(ContextCompat.getMainExecutor(this))
            .build().create(
                ApiService::class.java
            )
        val call: Call<ResponseBody> = apiService.downloadFile(orgUrl)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    // A non-2xx response has a null body, so !! throws here and the catch opens
                    // the external viewer instead.
                    val input: InputStream = response.body()!!.byteStream()
                    val bis = BufferedInputStream(input, 8192)

                    // Locale.US keeps the digits ASCII whatever the device locale. Names are
                    // unique only to the second, so two downloads within one second write the same
                    // file.
                    val df = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US)
                    val newFileName = df.format(Date()) + ".pdf"
                    val f = File(cacheDir, newFileName)
                    bis.use {
                        FileOutputStream(f).use { output ->
                            val data = ByteArray(1024)
                            // read returns -1 at end of stream. Only `current` bytes are written because
                            // the last chunk is usually partial.
                            var current = bis.read(data)
                            while (current != -1) {
                                output.write(data, 0, current)
                                current = bis.read(data)
                            }
                        }
                    }
                    // The callbacks come on the main thread (the builder's executor), so views can be
                    // touched here.
                    binding.shimmerView.visibility = View.GONE
                    showPdf(f)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    binding.shimmerView.visibility = View.GONE
                    // fall back to opening the invoice in an external viewer
                    val pdfUrl = Constants.baseInvoiceUrl + orgUrl
                    val webIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(pdfUrl)
                    )
                    startActivity(webIntent)
                }
            }

            // Network errors take the same fallback as a bad body: the invoice URL is opened in an
            // external app.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding.shimmerView.visibility = View.GONE
                val pdfUrl = Constants.baseInvoiceUrl + orgUrl
                val webIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(pdfUrl)
                )
                startActivity(webIntent)
            }
        })
    }


    fun showPdf(f: File) {
        // This stops the shimmer animation before hiding the view.
        binding.shimmerView.stopShimmer()
        binding.shimmerView.visibility = View.GONE
        binding.pdfView.visibility = View.VISIBLE
        binding.pdfView.fromFile(f).enableSwipe(true) // allows to block changing pages using swipe
            .swipeHorizontal(false).enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
            .password(null).scrollHandle(null)
            .enableAntialiasing(true) // improve rendering a little bit on low-res screens
            // spacing between pages in dp. To define spacing color, set view background
            .spacing(0).autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
            .pageFitPolicy(FitPolicy.WIDTH) // mode to fit pages in the view
            .fitEachPage(false) // fit each page to the view, else smaller pages are scaled relative to largest page.
            .pageSnap(false) // snap pages to screen boundaries
            .pageFling(false) // make a fling change only a single page like ViewPager
            .nightMode(false) // toggle night mode
            .load()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btnBack) finish()
    }


}
