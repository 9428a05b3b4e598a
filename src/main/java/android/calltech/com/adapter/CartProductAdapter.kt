/*
 * Renders cart lines, each showing the product's unit price, its quantity and a line total, and
 * routes add and subtract taps to an OrderProductAdapter.OrderUpdateListner. The adapter holds no
 * cart logic itself. The owner sets cartProducts, which is lateinit and so needed before the first
 * layout, and the listener changes quantities. Rows show new values only after the list is
 * rebound. Images get the same Glide fallback and crop-and-round treatment as the canteen product
 * list.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.databinding.ItemCartProductBinding
import android.calltech.com.model.DataCanteen
import android.calltech.com.utilities.Constants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class CartProductAdapter(private val orderUpdateListner: OrderProductAdapter.OrderUpdateListner) :
    RecyclerView.Adapter<CartProductAdapter.ViewHolder>() {

    lateinit var cartProducts: ArrayList<DataCanteen>

    class ViewHolder(val binding: ItemCartProductBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(product: DataCanteen, orderUpdateListner: OrderProductAdapter.OrderUpdateListner) {

            // The line total is unit price times cart quantity, formatted to two decimals, so 12.5
            // × 3 gives "37.50". The format uses the default locale, and the result then passes
            // through Constants.convertToEnglish before display.
            val lblTotalPrice = String.format("%.2f", product.product_price * product.cart_quantity)
            val itemTotalPrice = "${Constants.convertToEnglish(lblTotalPrice)}"

            binding.txtTitle.text = product.product_name
            binding.txtPrice.text =
                "$itemTotalPrice ${itemView.resources.getString(R.string.lbl_sar)}"

            binding.productQuantity.text = product.cart_quantity.toString()

            binding.txtProductPrice.text =
                "${product.product_price} ${itemView.resources.getString(R.string.lbl_sar)}"

            binding.txtQuantity.text = product.cart_quantity.toString()

            // At quantity 1 the minus icon gives way to a delete icon, signalling that the next
            // subtract removes the line. The subtract button calls onRemoveOrder either way, so
            // the listener decides what removal means.
            if (product.cart_quantity == 1) {
                binding.imgMinus.visibility = View.GONE
                binding.imgDelete.visibility = View.VISIBLE
            } else {
                binding.imgDelete.visibility = View.GONE
                binding.imgMinus.visibility = View.VISIBLE
            }

            binding.btnAddProduct.setOnClickListener {
                orderUpdateListner.onAddOrder(product)
            }

            binding.btnSubtractProduct.setOnClickListener {
                orderUpdateListner.onRemoveOrder(product)
            }

            val productImage = product.product_image
            // A null or empty image string falls back to the thumbnail. Otherwise the trimmed
            // string is loaded.
            if (productImage.isNullOrEmpty()) {
                Glide.with(itemView.context)
                    .load(R.drawable.product_thumbnail)
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(), RoundedCorners(16)))
                    .into(binding.imgProduct);
            } else {
                Glide.with(itemView.context)
                    .load(productImage.trim())
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(), RoundedCorners(16) ))
                    .into(binding.imgProduct);
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemCartProductBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions map directly onto cartProducts indexes, so the list must not shrink without a
        // refresh, or this lookup goes out of range.
        val product: DataCanteen = cartProducts[position]
        holder.bind(product, orderUpdateListner)
    }


    override fun getItemCount(): Int {
        return if (cartProducts.size == 0) {
            0
        } else {
            cartProducts.size
        }
    }

}
