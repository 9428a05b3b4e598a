/*
 * Shows category buttons, highlights the one whose id equals selectedCategoryId and reports clicks
 * by id. The adapter never changes selectedCategoryId itself: the caller has to set it and notify
 * the adapter to move the highlight.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ItemCategoryBinding
import android.calltech.com.model.Category
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class CanteenCategoryListAdapter(private val categoryClickListner: categoryListInterface
):RecyclerView.Adapter<CanteenCategoryListAdapter.ViewHolder>() {

    /**
     * Both lateinit fields must be assigned before the RecyclerView counts or binds rows.
     * Otherwise an UninitializedPropertyAccessException is thrown.
     */
    lateinit var categoryProducts:ArrayList<Category>
    lateinit var activity:BaseActivity
    /**
     * The default 0 highlights nothing unless some category has id 0.
     */
    var selectedCategoryId=0

    interface categoryListInterface{
        fun onCategorySelection(categoryId: Int)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(activity,categoryProducts[position],categoryClickListner,selectedCategoryId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return ViewHolder(binding);
    }

    class ViewHolder(val binding: ItemCategoryBinding):RecyclerView.ViewHolder(binding.root) {

        fun bind(activity: BaseActivity, category: Category, categoryClickListner:categoryListInterface, selectedCategory:Int){
            // The activity's isLangArabic flag picks the Arabic or the default name on each bind.
            if(activity.isLangArabic) binding.btnCategory.text = category.categoryNameAr else binding.btnCategory.text = category.categoryName

            binding.btnCategory.setOnClickListener {
                categoryClickListner.onCategorySelection(category.categoryId)
            }
            // The background is reset on every bind so a reused holder drops an old highlight. For
            // example, with selectedCategory 3 the row with categoryId 3 gets
            // button_rounded_nowhite_border and every other row gets button_rounded_grey.
            if(category.categoryId==selectedCategory) binding.btnCategory.background = itemView.resources.getDrawable(R.drawable.button_rounded_nowhite_border) else binding.btnCategory.background = itemView.resources.getDrawable(R.drawable.button_rounded_grey)
        }
    }

    override fun getItemCount(): Int {
        // Both branches return the list size.
        return if(categoryProducts.size==0){
            0
        }else{
            categoryProducts.size
        }
    }


}
