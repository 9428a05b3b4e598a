/*
 * Lists canteen products for ordering and sends cart changes to an OrderUpdateListner supplied by
 * the caller. serverProducts and forbiddenProductsIds must be set before the list is shown. Each
 * bind receives the product, the forbidden id list and the listener. It wires the row's buttons to
 * onAddOrder or onRemoveOrder and switches between an add-to-cart control and a quantity stepper
 * based on the product's cart_quantity. A forbidden id blocks adding through the add-to-cart
 * controls, shows a message instead, and greys the button.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.databinding.ItemOrderProductBinding
import android.calltech.com.model.DataCanteen
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class OrderProductAdapter(private val orderUpdateListner : OrderUpdateListner) : RecyclerView.Adapter<OrderProductAdapter.ViewHolder>() {

    lateinit var serverProducts: ArrayList<DataCanteen>
    /**
     * Product ids checked with contains on every bind and every tap; a product whose product_id is
     * listed here cannot be added through btnAddToCart or relAddToCart.
     */
    lateinit var forbiddenProductsIds :ArrayList<Int>
    class ViewHolder(val binding: ItemOrderProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: DataCanteen, forbiddenProducts: ArrayList<Int>,orderUpdateListner : OrderUpdateListner) {
            binding.txtProductName.text = product.product_name
            binding.txtProductCalories.text = "${itemView.resources.getString(R.string.lbl_calories)} ${product.product_calories}"
            binding.txtProductPrice.text = "${product.product_price} ${itemView.resources.getString(R.string.lbl_sar)}"
            // Both add-to-cart views run the same check, so a tap on either shows the forbidden
            // message for a listed id and otherwise asks the listener to add the product.
            binding.btnAddToCart.setOnClickListener {
                if (forbiddenProducts.contains(product.product_id))
                {
                    Toast.makeText(itemView.context,itemView.resources.getString(R.string.forbidden_message),Toast.LENGTH_SHORT).show()
                }
                else
                {
                    orderUpdateListner.onAddOrder(product)


                }

            }

            binding.relAddToCart.setOnClickListener {
                if (forbiddenProducts.contains(product.product_id))
                {
                    Toast.makeText(itemView.context,itemView.resources.getString(R.string.forbidden_message),Toast.LENGTH_SHORT).show()
                }
                else
                {
                    orderUpdateListner.onAddOrder(product)

                }

            }

            // The stepper buttons pass the product straight to onAddOrder and onRemoveOrder.
            binding.btnAddProduct.setOnClickListener {
                orderUpdateListner.onAddOrder(product)

            }
            binding.btnSubtractProduct.setOnClickListener {
                orderUpdateListner.onRemoveOrder(product)

            }
            // Each branch sets both containers' visibility because holders are recycled; without
            // that, a row could keep the stepper left by a product bound earlier. For example, a
            // cart_quantity of 1 shows the delete icon in place of the minus, 3 shows the minus
            // and the number 3, and 0 shows the add-to-cart control.
            if (product.cart_quantity>0)
            {
                binding.relAddButtons.visibility = View.VISIBLE
                binding.relAddToCart.visibility = View.GONE
                if (product.cart_quantity==1)
                {
                    binding.imgMinus.visibility = View.GONE
                    binding.imgDelete.visibility = View.VISIBLE
                }
                else
                {
                    binding.imgDelete.visibility = View.GONE
                    binding.imgMinus.visibility = View.VISIBLE
                }
                binding.productQuantity.text = product.cart_quantity.toString()
            }
            else
            {
                binding.relAddToCart.visibility = View.VISIBLE
                binding.relAddButtons.visibility = View.GONE

            }

            // The background is set in both cases so that a recycled row does not keep the grey
            // look of a forbidden product.
            if (forbiddenProducts.contains(product.product_id))
            {
                binding.btnAddToCart.background = itemView.context.resources.getDrawable(R.drawable.button_rounded_grey)
            }
            else
            {
                binding.btnAddToCart.background = itemView.context.resources.getDrawable(R.drawable.rounded_home_buttons)

            }

            // Without an image link the bundled thumbnail is shown. In either case Glide
            // center-crops the image and rounds its corners by 16 pixels, and a given link is
            // first trimmed of surrounding whitespace.
            if(product.product_image.isNullOrEmpty()){
                Glide.with(itemView.context).load(R.drawable.product_thumbnail)
                    .apply( RequestOptions().transforms(CenterCrop(), RoundedCorners(16)))
                    .into(binding.imgProduct)
            }
            else{
                //Load in image
                Glide.with(itemView.context).load(product.product_image!!.trim().toString()).apply( RequestOptions().transforms(CenterCrop(), RoundedCorners(16))).into(binding.imgProduct)
            }

        }

    }

    // Bind the product at the given position to the view holder
    override fun onBindViewHolder(holder: OrderProductAdapter.ViewHolder, position: Int) {
        holder.bind(serverProducts[position],forbiddenProductsIds,orderUpdateListner)
    }
    //Return a new view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductAdapter.ViewHolder {
        val binding = ItemOrderProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if(serverProducts.size==0) 0 else serverProducts.size
    }

    interface OrderUpdateListner
    {
        fun onAddOrder(product : DataCanteen)
        fun onRemoveOrder(product: DataCanteen)
        fun onProductDetails(product: DataCanteen)

    }

}
