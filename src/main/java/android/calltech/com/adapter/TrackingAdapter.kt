/*
 * Lists tracking reports, each showing a tracking time plus check-in, check-out, announce and
 * pickup times with coloured or gray icons. While more data is expected, a progress bar replaces
 * the last row. getItemViewType picks the footer type for the final position when hasMoreData is
 * true, and onCreateViewHolder inflates the matching layout. onBindViewHolder then dispatches by
 * holder class. studentTrackings is lateinit and must be set before the list is laid out.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.databinding.ItemProgressBarBinding
import android.calltech.com.databinding.ItemStudentTrackingBinding
import android.calltech.com.model.ReportList
import android.calltech.com.utilities.Constants
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class TrackingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var studentTrackings: List<ReportList>
    /**
     * While true, the last report is shown as the progress footer instead of a tracking row; the
     * owner sets it false once nothing more is coming.
     */
    var hasMoreData: Boolean = true

    /**
     * The footer type is 0 and TYPE_ITEM is 1; the two must differ for onCreateViewHolder to
     * choose the right layout.
     */
    private var TYPE_ITEM_FOOTER = 0
    private val TYPE_ITEM = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolderFooter) {
            // The footer holder's bind ignores the report it is given.
            holder.bind(studentTrackings[position])
        } else if (holder is ViewHolder) {
            holder.bind(studentTrackings[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType == TYPE_ITEM_FOOTER) {
            val binding =
                ItemProgressBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = ViewHolderFooter(binding)
        } else {
            val binding =
                ItemStudentTrackingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = ViewHolder(binding)
        }

        return holder

    }

    override fun getItemViewType(position: Int): Int {
        return if (isPositionHeader(position)) TYPE_ITEM_FOOTER else TYPE_ITEM
    }

    private fun isPositionHeader(position: Int): Boolean {
        // The footer takes the last existing slot rather than adding one. With 10 reports and
        // hasMoreData true, positions 0 to 8 are rows and position 9 is the progress bar. With
        // hasMoreData false, all 10 are rows.
        return position == studentTrackings.size - 1 && hasMoreData
    }

    override fun getItemCount(): Int {
        return if (studentTrackings.isEmpty()) 0 else studentTrackings.size
    }

    override fun getItemId(position: Int): Long {
        // Return the position as the ID
        return position.toLong()
    }

    class ViewHolder(val binding: ItemStudentTrackingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each stage sets both its text and its icon in either branch, so a recycled holder never
         * keeps another report's times or colours.
         */
        fun bind(studentTracking: ReportList) {

            binding.trackingTime.setText(Constants.convertToAr(studentTracking.tracking_time))

            // Each stage (check-in, check-out, announce, pickup) shows its time and a coloured
            // icon when present. When absent, it shows the gray icon and clears the text.
            if(studentTracking.checkin != null){
                binding.txtCheckIN.setText(Constants.convertToAr(studentTracking.checkin))
                binding.imgCheckIN.setImageResource(R.drawable.check_in_icon)
            }else{
                binding.txtCheckIN.setText("")
                binding.imgCheckIN.setImageResource(R.drawable.check_in_icon_gray)
            }

            if(studentTracking.checkout != null){
                binding.txtCheckOut.setText(Constants.convertToAr(studentTracking.checkout))
                binding.imgCheckOut.setImageResource(R.drawable.check_out_icon)
            }else{
                binding.txtCheckOut.setText("")
                binding.imgCheckOut.setImageResource(R.drawable.check_out_icon_gray)
            }

            if(studentTracking.announce != null){
                binding.txtAnnouncements.setText(Constants.convertToAr(studentTracking.announce))
                binding.imgAnnounce.setImageResource(R.drawable.parent_notify)
            }else{
                binding.txtAnnouncements.setText("")
                binding.imgAnnounce.setImageResource(R.drawable.parent_notify_gray)
            }

            if(studentTracking.pickup != null){
                binding.txtPickUp.setText(Constants.convertToAr(studentTracking.pickup))
                binding.imgPickUp.setImageResource(R.drawable.pick_up_icon)
            }else{
                binding.txtPickUp.setText("")
                binding.imgPickUp.setImageResource(R.drawable.pick_up_icon_gray)
            }


        }

    }


    class ViewHolderFooter(val binding: ItemProgressBarBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(studentTracking: ReportList) {


        }
    }

}
