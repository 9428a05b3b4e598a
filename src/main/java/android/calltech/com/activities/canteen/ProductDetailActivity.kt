/*
 * Shows one canteen product for one student and lets the user mark it forbidden or allowed for
 * that student. onCreate reads the product JSON and the student id from the intent extras, loads
 * the student from a local repository, fills the views, and sets the switch from the product's
 * isForbidden flag before attaching its listener. Toggling the switch sends the new state to the
 * server through InsertForbiddenProduct. If the request fails, the switch is flipped back while
 * revertingSwitch is set, so the listener updates the label without sending another request.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityProductDetailBinding
import android.calltech.com.model.DataStudent
import android.calltech.com.model.Product
import android.calltech.com.model.StudentProduct
import android.calltech.com.network.ApiService
import android.calltech.com.viewModel.DataBaseRepository
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProductDetailActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityProductDetailBinding
    var product: Product?=null
    var studentUniqueId:String?=null
    var student:DataStudent?=null
    /**
     * This is true only while the error handler resets the switch, so the listener skips the
     * network call for that programmatic change.
     */
    private var revertingSwitch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityProductDetailBinding.inflate(layoutInflater)
        val view=binding.root
        setContentView(view)
        binding.btnBack.setOnClickListener(this)
        val extras=intent.extras
        if (extras!=null) {
            product = Gson().fromJson(extras.getString("product"), Product::class.java)
            studentUniqueId = extras.getString("student_unique_id")
            val repository= DataBaseRepository()
            // This expects the extras to carry a student id. The loaded student's name fills the
            // switch label below.
            student=repository.getStudent(studentUniqueId!!)
        }
        binding.txtProductName.text = product?.productName
        // A null or empty description falls back to a fixed label.
        binding.txtDescription.text = if (product?.productDescription.isNullOrEmpty())
            resources.getString(R.string.lbl_no_description) else
            product?.productDescription
        binding.txtProductPrice.text = product?.productPrice.toString()
        // For example, 120 calories becomes "120 " followed by the calories label.
        val strCal = product?.productCalories.toString() + " " +
                resources.getString(R.string.lbl_calories)
        binding.tvCalories.text = strCal
        binding.txtHeader.text = product?.productName
        // Without an image path the bundled thumbnail is shown. Both branches center-crop and
        // round the corners with a 16-pixel radius.
        if (product?.productImage==null) {
            Glide.with(this@ProductDetailActivity)
                .load(R.drawable.product_thumbnail)
                .apply(
                    RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCorners(16)
                    )
                ).into(binding.imgProduct)
        } else {
            Glide.with(this@ProductDetailActivity)
                .load(product?.productImage!!.trim())
                .apply(
                    RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCorners(16)
                    )
                ).into(binding.imgProduct)
        }
        // The initial state is set before the listener is attached, so it does not send a request.
        if (product!!.isForbidden) {
            binding.forbiddenSwitch.isChecked = true
            val str = resources.getString(R.string.product_forbidden_switch)
                .replace("{{StudentName}}", student!!.student_name)
            binding.txtForbiddenTitle.text = str
        } else {
            binding.forbiddenSwitch.isChecked = false
            val str = resources.getString(R.string.product_allowed_switch)
                .replace("{{StudentName}}", student!!.student_name)
            binding.txtForbiddenTitle.text = str
        }
        // This runs for user toggles and for the revert in InsertForbiddenProduct. The label is
        // refreshed in both cases, and only the request is skipped during a revert.
        binding.forbiddenSwitch.setOnCheckedChangeListener({ _: CompoundButton, checked: Boolean ->
            if (!revertingSwitch) InsertForbiddenProduct(checked)
            if (checked) {
                val str = resources.getString(R.string.product_forbidden_switch)
                    .replace("{{StudentName}}", student!!.student_name)
                binding.txtForbiddenTitle.text = str
            } else {
                val str = resources.getString(R.string.product_allowed_switch)
                    .replace("{{StudentName}}", student!!.student_name)
                binding.txtForbiddenTitle.text = str
            }
        })
    }

    /**
     * Posts a StudentProduct with the product id, the student id, 0 and the new flag. Success is
     * ignored. On error the switch is set back to the opposite value. Because setChecked calls the
     * listener synchronously on the main thread, setting and clearing revertingSwitch around it
     * covers that callback.
     */
    fun InsertForbiddenProduct(isForbidden:Boolean)
    {
        val disposable= ApiService.create().InsertForbiddenProduct(
            StudentProduct(product!!.productId,studentUniqueId,0,isForbidden))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ -> },{_->
                revertingSwitch = true
                binding.forbiddenSwitch.isChecked = !isForbidden
                revertingSwitch = false
            })
        // The subscription is handed to the base activity.
        setDisposable(disposable)
    }
    /**
     * Only the back button registers this listener.
     */
    override fun onClick(v: View?) {
        if (v!!.id==R.id.btnBack)
            onBackPressed()
    }

}
