/*
 * Shows DataCanteen products as RecyclerView cards with name, description, price, calories, stock
 * and image. The adapter holds no callback; a tap on a card builds an Intent from the card's own
 * context and opens ProductDetailActivity with the product's id. serverProducts is lateinit and
 * must be assigned before the RecyclerView counts or binds rows.
 */
package android.calltech.com.adapter

import android.annotation.SuppressLint
import android.calltech.com.R
import android.calltech.com.activities.canteen.ProductDetailActivity
import android.calltech.com.databinding.ItemProductBinding
import android.calltech.com.model.DataCanteen
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class ProductListAdapter() : RecyclerView.Adapter<ProductListAdapter.ViewHolder>() {

    /**
     * Assigned from outside the adapter; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serverProducts: ArrayList<DataCanteen>

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = serverProducts[position]
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemProductBinding =
            ItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Both branches give the list size, so an empty list yields 0 rows.
        return if (serverProducts.size == 0) 0 else serverProducts.size
    }

    class ViewHolder(val binding: ItemProductBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(product: DataCanteen) {
            binding.txtTitle.text = product.product_name

            // isNullOrEmpty treats both a null description and "" as missing and shows the
            // lbl_no_description string.
            if (product.product_description.isNullOrEmpty()) {
                binding.txtDescription.text = binding.root.resources.getString(R.string.lbl_no_description)
            } else {
                binding.txtDescription.text = product.product_description
            }

            binding.txtPrice.text = product.product_price.toString()
            // A product with 250 calories shows "250 " followed by the lbl_calories text.
            binding.tvCalories.text = product.product_calories.toString() + " " + binding.root.resources.getString(R.string.lbl_calories)
            // The label comes before the number here, so a stock of 12 reads as the lbl_units
            // text, a space, then "12".
            binding.tvUnits.text = binding.root.resources.getString(R.string.lbl_units) + " " + product.product_stock

            binding.cardProduct.setOnClickListener {
                var intent = Intent(binding.root.context, ProductDetailActivity::class.java)
                // Only the product's id travels in the Intent, under the key "product_id", not the
                // whole DataCanteen object.
                intent.putExtra("product_id", product.product_id)
                binding.root.context.startActivity(intent)
            }

            // A null or empty image string loads the bundled thumbnail; otherwise the trimmed
            // string is loaded. Both paths center-crop the image, then round its corners with a
            // 16-pixel radius.
            if (product.product_image.isNullOrEmpty()) {
                Glide.with(binding.root.context)
                    .load(R.drawable.product_thumbnail)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(16)))
                    .into(binding.imgProduct)
            } else {
                Glide.with(binding.root.context)
                    .load(product.product_image!!.trim())
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(16)))
                    .into(binding.imgProduct)
            }
        }
    }
}
