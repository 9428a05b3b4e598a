/*
 * Shows a list of canteen products as cards, each with a name, a price followed by the localized
 * currency label, and an image, and reports taps on a card to the listener given at construction.
 * The owner must assign serverProducts and forbiddenProductsIds before the RecyclerView first asks
 * for items, because both are lateinit. onBindViewHolder reads the product at the row position and
 * hands it, the id list and the listener to ViewHolder.bind. Images load through Glide with a
 * center crop and then 16-pixel rounded corners.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.databinding.ItemCanteenProductBinding
import android.calltech.com.model.Product
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class CanteenProductAdapter(private val canteenProductListner: CanteenProductListner) : RecyclerView.Adapter<CanteenProductAdapter.ViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serverProducts: ArrayList<Product>
    lateinit var forbiddenProductsIds: ArrayList<Int>

    class ViewHolder(val binding: ItemCanteenProductBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Product, forbiddenProducts: ArrayList<Int>, orderUpdateListner: CanteenProductListner) {

            binding.txtProductName.text = product.productName
            binding.txtProductPrice.text =
                "${product.productPrice} ${itemView.resources.getString(R.string.lbl_sar)}"

            // The whole card row is the tap target, and the listener receives the bound Product.
            binding.linProduct.setOnClickListener {
                orderUpdateListner.onProductDetails(product)
            }

            val productImage = product.productImage
            // A null or empty image string falls back to the bundled thumbnail. Otherwise the
            // string is trimmed before loading, so spaces around a URL don't break the request.
            if (productImage.isNullOrEmpty()) {
                Glide.with(itemView.context)
                    .load(R.drawable.product_thumbnail)
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(), RoundedCorners(
                                16
                            )
                        )
                    )
                    .into(binding.imgProduct);
            } else {
                Glide.with(itemView.context)
                    .load(productImage.trim())
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(), RoundedCorners(
                                16
                            )
                        )
                    )
                    .into(binding.imgProduct);
            }

        }

    }


    interface CanteenProductListner {
        fun onProductDetails(dataCanteen: Product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemCanteenProductBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product: Product = serverProducts[position]
        holder.bind(product, forbiddenProductsIds, canteenProductListner)
    }


    override fun getItemCount(): Int {
        // An empty list yields zero rows.
        return if (serverProducts.size == 0) {
            0
        } else {
            serverProducts.size
        }
    }

}
