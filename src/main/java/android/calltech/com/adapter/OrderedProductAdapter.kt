/*
 * Shows the items of a placed order as compact rows with the first product's name and the line
 * total. cartProducts must be assigned before the RecyclerView reads it, since an unset lateinit
 * property throws.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.databinding.ItemProductBinding
import android.calltech.com.model.CanteenOrderItem
import android.calltech.com.utilities.Constants
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class OrderedProductAdapter : RecyclerView.Adapter<OrderedProductAdapter.ViewHolder>() {

    lateinit var cartProducts: kotlin.collections.ArrayList<CanteenOrderItem>

    class ViewHolder(val binding: ItemProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: CanteenOrderItem) {
            binding.txtTitle.text = product.products!![0].productName
            binding.txtPrice.text = "${Constants.convertToEnglish(String.format("%.2f", (product.productPrice)!!.toDouble() * product.productQuantity!!)).toString()} ${itemView.resources.getString(R.string.lbl_sar)}"
        }

    }

    // Bind the cart item at the given position to the view holder
    override fun onBindViewHolder(holder: OrderedProductAdapter.ViewHolder, position: Int) {
        holder.bind(cartProducts[position])
    }
    //Return a new view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderedProductAdapter.ViewHolder {
        val binding = ItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if(cartProducts.size==0) 0 else cartProducts.size
    }

}
