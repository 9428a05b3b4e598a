/*
 * Shows a driver strip in a RecyclerView. Each row holds the driver's first name and a
 * circle-cropped photo or placeholder. A tap on the photo or the row passes the bound DataDriver
 * to the optional listener. driverList is not a constructor argument and must be assigned before
 * the RecyclerView first asks for the item count.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.databinding.ItemHomeDriverListBinding
import android.calltech.com.model.DataDriver
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class HomeDriverAdapter(val driverListener: driverInterface?) : RecyclerView.Adapter<HomeDriverAdapter.ViewHolder>() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * getItemCount reads it.
     */
    lateinit var driverList: ArrayList<DataDriver>
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var driver = driverList.get(position)
        holder.bind(driver,driverListener,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHomeDriverListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return when {
            driverList.size == 0 -> {
                0
            }
            else -> {
                driverList.size

            }
        }
    }

    class ViewHolder(val binding: ItemHomeDriverListBinding) : RecyclerView.ViewHolder(binding.root) {


        fun bind(driver: DataDriver, driverListener: driverInterface?, position: Int) {

            binding.imgDriverPic .setOnClickListener {
                // The photo and the row both report the DataDriver object itself, so the listener
                // needs no position lookup.
                driverListener!!.driverProfile(driver)
            }

            binding.linDriver.setOnClickListener {
                driverListener!!.driverProfile(driver)
            }

            binding.txtDriverName.text = driver.first_name
            // Null and empty URLs fall back to the placeholder. A whitespace-only URL passes this
            // check and reaches Glide trimmed to empty.
            if (driver.user_profile_image!=null && driver.user_profile_image!!.length!=0) {
                Glide.with(itemView.context)
                    .load(driver.user_profile_image!!.trim())
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.imgDriverPic)
            }else{
                binding.imgDriverPic.setImageResource(R.drawable.icon_person)

            }


        }
    }

    interface driverInterface {

        /**
         * Called with the driver that was bound when the row's listeners were set.
         */
        fun driverProfile(driver: DataDriver)

    }


}
