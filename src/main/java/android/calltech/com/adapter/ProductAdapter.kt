/*
 * Binds a list of Product items to RecyclerView cards through view binding. onCreateViewHolder
 * inflates a card, and onBindViewHolder picks the product at that position and passes it with the
 * listener to ViewHolder.bind. serverProducts is lateinit, so it must be assigned before the
 * RecyclerView asks for the count or binds a row. Tapping a card hands its Product to
 * OrderUpdateListner.onProductDeatils.
 */
package android.calltech.com.adapter

import android.annotation.SuppressLint
import android.calltech.com.R
import android.calltech.com.databinding.ItemCanteenProductBinding
import android.calltech.com.model.Product
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class ProductAdapter(private val orderUpdateListner: OrderUpdateListner) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    /**
     * Assigned from outside the adapter; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serverProducts: ArrayList<Product>

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = serverProducts[position]
        holder.bind(data, orderUpdateListner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemCanteenProductBinding =
            ItemCanteenProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Both branches give the list size, so an empty list yields 0 rows.
        return if (serverProducts.size == 0) 0 else serverProducts.size
    }

    interface OrderUpdateListner {
        fun onProductDeatils(dataCanteen: Product)
    }

    class ViewHolder(val binding: ItemCanteenProductBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(product: Product, orderUpdateListner: OrderUpdateListner) {
            binding.txtProductName.text = product.productName

            // An empty description shows the lbl_no_description string instead of a blank field.
            if (product.productDescription.isEmpty()) {
                binding.txtDescription.text = itemView.resources.getString(R.string.lbl_no_description)
            } else {
                binding.txtDescription.text = product.productDescription
            }

            binding.txtProductPrice.text = product.productPrice.toString()
            // A product with 250 calories shows "250 " followed by the lbl_calories text.
            binding.tvCalories.text = product.productCalories.toString() + " " + itemView.resources.getString(R.string.lbl_calories)
            // Visibility is set in both branches because holders are recycled; without the else
            // branch, a card that once showed a forbidden product would keep the marker.
            if (product.isForbidden) {
                binding.linForbidden.visibility = View.VISIBLE
            } else {
                binding.linForbidden.visibility = View.GONE
            }

            // A null image loads the bundled thumbnail; otherwise the image string is trimmed of
            // surrounding whitespace before loading. Both paths center-crop the image, then round
            // its corners with a 16-pixel radius.
            if(product.productImage == null){
                Glide.with(itemView.context)
                    .load(R.drawable.product_thumbnail)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(16)))
                    .into(binding.imgProduct)
            } else {
                Glide.with(itemView.context)
                    .load(product.productImage!!.trim())
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(16)))
                    .into(binding.imgProduct)
            }

            // The click listener is replaced on each bind, so a recycled card reports the product
            // it currently shows.
            binding.cardProduct.setOnClickListener {
                orderUpdateListner.onProductDeatils(product)
            }
        }
    }
}
