/*
 * RecyclerView adapter that lists pre-order bookings and forwards a tapped row's booking to the
 * OrderInterface given at construction. onCreateViewHolder inflates each row from
 * ItemPreOrdersBinding. onBindViewHolder passes the booking at that position and the listener to
 * ViewHolder.bind, which fills the order number, amount, date and status text. canteenOrders must
 * be assigned before the list is first measured.
 */
package android.calltech.com.adapter.preOrderAdapter

import android.calltech.com.R
import android.calltech.com.databinding.ItemPreOrdersBinding
import android.calltech.com.model.DataOrderBooking
import android.calltech.com.utilities.Constants
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class OrderBookingAdapter(val listner: OrderInterface) :
    RecyclerView.Adapter<OrderBookingAdapter.ViewHolder>() {
    /**
     * Lateinit, so if getItemCount or onBindViewHolder runs before this is assigned, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var canteenOrders: List<DataOrderBooking>


    interface OrderInterface {
        fun orderDetail(canteenOrder: DataOrderBooking)

    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(canteenOrders[position],listner)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderBookingAdapter.ViewHolder {
        val binding =
            ItemPreOrdersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {

        return if (canteenOrders.isEmpty()) 0 else canteenOrders.size;
    }

    class ViewHolder(val binding: ItemPreOrdersBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(canteenOrder: DataOrderBooking,listner: OrderInterface?) {
            binding.tvOrderId.text = canteenOrder.orderNumber
            // Appends the localized currency label after the amount, so an amount of 25.5 shows as
            // "25.5 " followed by that label.
            binding.tvAmountPaid.text =
                canteenOrder.orderAmount.toString() + " " + itemView.resources.getString(R.string.lbl_sar)
            // In Arabic, the created date goes through Constants.convertToAr. Either way created
            // must be non-null, or the !! throws.
            if (Constants.isLangArabic()) {
                binding.tvOrderDate.text = Constants.convertToAr(canteenOrder.created!!)
            } else {
                binding.tvOrderDate.text = canteenOrder.created!!
            }
            // The click listener captures this row's booking, so a tap reports the order that was
            // bound most recently.
            binding.linOrderItem.setOnClickListener {
                listner!!.orderDetail(canteenOrder)
            }
            // Maps status codes 0, 1, 2, 3, -1 and -2 to the pending, in progress, prepared,
            // delivered, declined and canceled labels. Any other code leaves tvOrderStatus as it
            // was, which on a recycled row is the previous booking's text.
            when (canteenOrder.isAccepted) {

                0 -> {
                    binding.tvOrderStatus.text = itemView.resources.getString(R.string.lblStatusPending)
                }

                1 -> {
                    binding.tvOrderStatus.text = itemView.resources.getString(R.string.lblStatusInProgress)
                }

                2 -> {
                    binding.tvOrderStatus.text = itemView.resources.getString(R.string.lblStatusPrepared)
                }

                3 -> {
                    binding.tvOrderStatus.text = itemView.resources.getString(R.string.lblStatusDelivered)
                }

                -1 -> {
                    binding.tvOrderStatus.text = itemView.resources.getString(R.string.lblStatusDeclined)
                }

                -2 -> {
                    binding.tvOrderStatus.text = itemView.resources.getString(R.string.lblStatusCanceled)
                }


            }


        }


    }

}
