/*
 * Shows each purchased subscription as a row with its plan title in the activity's language. Each
 * row has a button that reports that row's ParentSubscription to
 * SubscriptionListInterface.downloadInvoiceClick. The list arrives through the constructor and is
 * stored in _skuProducts by the init block, which both position lookups and getItemCount read.
 */
package android.calltech.com.adapter

import android.calltech.com.activities.subscribe.SubscriptionListActivity
import android.calltech.com.databinding.ItemSubscriptionListBinding
import android.calltech.com.model.ParentSubscription
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SubscriptionListAdapter(
    val activity: SubscriptionListActivity,
    skuProducts: List<ParentSubscription>,
    val listner: SubscriptionListInterface?
) : RecyclerView.Adapter<SubscriptionListAdapter.ViewHolder>() {


    /**
     * Assigned only in init and never reassigned in this class, so showing a different list means
     * building a new adapter.
     */
    private var _skuProducts: List<ParentSubscription>

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(_skuProducts[position], listner,activity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemSubscriptionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return if (_skuProducts.size == 0) 0 else _skuProducts.size
    }

    class ViewHolder(val binding: ItemSubscriptionListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            skuProduct: ParentSubscription,
            listner: SubscriptionListInterface?,
            activity: SubscriptionListActivity
        ) {
            // Uses product_title_ar when the activity reports Arabic, and product_title otherwise.
            if(activity.isLangArabic()){
                binding.tvPlan.setText(skuProduct.product_title_ar)
            }else{
                binding.tvPlan.setText(skuProduct.product_title)
            }


            binding.btnDownloadInvoice.setOnClickListener(View.OnClickListener() {
                // With a null listener the tap does nothing, because of the safe call.
                listner?.downloadInvoiceClick(skuProduct)
            })

        }
    }

    init {
        this._skuProducts = skuProducts;
    }

    interface SubscriptionListInterface {
        fun downloadInvoiceClick(parentSubscription: ParentSubscription)
    }
}
