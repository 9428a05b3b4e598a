/*
 * Shows the items of a canteen order, one row per CanteenOrderItem, with its first product's name,
 * the line total, the unit price and the quantity. cartProducts must be assigned before the
 * RecyclerView first asks for a count or binds a row, since reading an unset lateinit property
 * throws.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.databinding.ItemOrderedProductBinding
import android.calltech.com.model.CanteenOrderItem
import android.calltech.com.utilities.Constants
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class OrderDetailAdapter : RecyclerView.Adapter<OrderDetailAdapter.ViewHolder>() {

    lateinit var cartProducts: kotlin.collections.ArrayList<CanteenOrderItem>

    class ViewHolder(val binding: ItemOrderedProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: CanteenOrderItem) {
            // products must be non-null and hold at least one entry, or the !! or the index
            // throws.
            binding.txtTitle.text = product.products!![0].productName
            // The line total is price times quantity formatted to two decimals, so 2.5 and 4 give
            // "10.00"; that text goes through Constants.convertToEnglish and is followed by the
            // currency label.
            binding.txtPrice.text = "${Constants.convertToEnglish(String.format("%.2f", product.productPrice!! * product.productQuantity!!)).toString()} ${itemView.resources.getString(R.string.lbl_sar)}"
            binding.txtProductPrice.text = "${product.productPrice} ${itemView.resources.getString(R.string.lbl_sar)}"
            binding.txtQuantity.text = "${product.productQuantity}"
        }

    }

    // Bind the cart item at the given position to the view holder
    override fun onBindViewHolder(holder: OrderDetailAdapter.ViewHolder, position: Int) {
        holder.bind(cartProducts[position])
    }
    //Return a new view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderDetailAdapter.ViewHolder {
        val binding = ItemOrderedProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if(cartProducts.size==0) 0 else cartProducts.size
    }

}
