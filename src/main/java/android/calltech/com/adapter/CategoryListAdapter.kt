/*
 * Lists canteen categories as buttons, labelled in Arabic or English according to the
 * BaseActivity's isLangArabic(), and highlights the one whose id equals selectedCategoryId.
 * Tapping a button only reports the id to the listener. The highlight moves only when the owner
 * updates selectedCategoryId and triggers a rebind. activity and categoryProducts are lateinit and
 * must be set before the first bind.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ItemCategoryBinding
import android.calltech.com.model.DataCanteen
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CategoryListAdapter(private val categoryClickListner: categoryListInterface) : RecyclerView.Adapter<CategoryListAdapter.ViewHolder>() {

    lateinit var activity: BaseActivity
    lateinit var categoryProducts: ArrayList<DataCanteen>
    /**
     * Starts at 0, so no button is highlighted at first unless some category has id 0.
     */
    var  selectedCategoryId:Int = 0

    class ViewHolder(val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(activity: BaseActivity, category: DataCanteen, categoryClickListner: categoryListInterface,selectedCategory:Int) {
            if (activity.isLangArabic()) {
                binding.btnCategory.text = category.category_name_ar
            } else {
                binding.btnCategory.text = category.category_name
            }
            binding.btnCategory.setOnClickListener { categoryClickListner.onCategorySelection(category.category_id.toInt()) }
            // The background is set in both branches because a recycled holder would otherwise
            // keep the previous row's highlight.
            if(category.category_id==selectedCategory){
                binding.btnCategory.background = itemView.resources.getDrawable(R.drawable.button_rounded_nowhite_border)
            }else{
                binding.btnCategory.background = itemView.resources.getDrawable(R.drawable.button_rounded_grey)
            }
        }
    }

    interface categoryListInterface {
        fun onCategorySelection(categoryId: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemCategoryBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category: DataCanteen = categoryProducts[position]
        holder.bind(activity, category, categoryClickListner,selectedCategoryId)
    }

    override fun getItemCount(): Int {
        // An empty list gives zero buttons.
        return if (categoryProducts.size == 0) {
            0
        } else {
            categoryProducts.size
        }
    }
}
