package android.calltech.com.activities.subscribe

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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Downloads a transaction's invoice PDF into cacheDir and shows it inline. If the download or the
 * save fails, the same URL opens in a browser.
 */
class InvoiceActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityInvoiceBinding

    var transaction_id: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener(this)
        val b = intent.extras
        // Without extras nothing is requested and the layout stays as inflated.
        if (b != null) {
            transaction_id = b.getString(Constants.TRANSACTION_ID)
            downloadInvoice()
        }
    }


    fun downloadInvoice() {
        binding.shimmerView.visibility = View.VISIBLE
        binding.pdfView.visibility = View.GONE
        initDownload()
    }


    private fun initDownload() {

        // Set before DataBaseRepository is created and the user is read.
        AppDelegate.getInstance().realm = Realm.getDefaultInstance()
        val dataRepository = DataBaseRepository()
        // Path relative to baseInvoiceUrl. For example, user 42 and transaction T9 give
        // "42/Invoice/T9.pdf".
        val invoiceUrl = dataRepository.getUser().user_id.toString() + "/Invoice/" + transaction_id + ".pdf"

        // No converter is added, so the call yields the raw ResponseBody.
        val retrofit = Retrofit.Builder()
            .baseUrl(Constants.baseInvoiceUrl)
            .callbackExecutor(ContextCompat.getMainExecutor(this))
            .build()
        val retrofitInterface = retrofit.create(ApiService::class.java)
        val request = retrofitInterface.downloadFile(invoiceUrl)
        // The request runs in the background, and the callbacks come on the main thread (the
        // builder's executor), so views can be changed here.
        request.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {

                    // A non-2xx response has a null body. !! then throws into the catch, which
                    // opens the browser fallback.
                    val body = response.body()!!
                    val inputStream = body
                        .byteStream()
                    val input = BufferedInputStream(inputStream, 8192)
                    // Named by timestamp to the second, so two downloads within the same second
                    // write to one file.
                    val fileName =
                        SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Date())
                            .toString() + ".pdf"
                    val file = File(cacheDir, fileName)
                    input.use {
                        FileOutputStream(file).use { output ->
                            val data = ByteArray(1024)
                            var count = 0
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            while (input.read(data).also { count = it } != -1) {
                                output.write(data, 0, count)
                            }
                        }
                    }
                    binding.shimmerView.visibility = View.GONE
                    showPdf(file)
                } catch (e: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    binding.shimmerView.visibility = View.GONE
                    // fall back to opening the invoice in the browser
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(Constants.baseInvoiceUrl+invoiceUrl)
                    )
                    startActivity(browserIntent)
                }
            }

            // Network or I/O failure takes the same browser fallback as a failed save.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                binding.shimmerView.visibility = View.GONE

                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(Constants.baseInvoiceUrl+invoiceUrl)
                )
                startActivity(browserIntent)
            }
        })
    }

    fun showPdf(file: File) {
        // The shimmer is stopped and hidden before the PDF view is shown.
        binding.shimmerView.stopShimmer()
        binding.shimmerView.visibility = View.GONE
        binding.pdfView.visibility = View.VISIBLE
        binding.pdfView.fromFile(file)
            .enableSwipe(true) // allows to block changing pages using swipe
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
            .password(null)
            .scrollHandle(null)
            .enableAntialiasing(true) // improve rendering a little bit on low-res screens
            // spacing between pages in dp. To define spacing color, set view background
            .spacing(0)
            .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
            .pageFitPolicy(FitPolicy.WIDTH)
            .fitEachPage(false) // fit each page to the view, else smaller pages are scaled relative to largest page.
            .pageSnap(false) // snap pages to screen boundaries
            .pageFling(false) // make a fling change only a single page like ViewPager
            .nightMode(false) // toggle night mode
            .load()
    }

    override fun onClick(v: View?) {
        // Only btnBack is given this listener here, so other ids fall through and do nothing.
        when (v!!.id) {

            R.id.btnBack -> finish()

            else -> {

            }
        }
    }
}
