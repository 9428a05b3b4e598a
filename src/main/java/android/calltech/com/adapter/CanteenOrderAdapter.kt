/*
 * Lists canteen orders with number, paid amount and creation date, and passes a tapped order to
 * OrderInterface.orderDetail. canteenOrders is lateinit and must be assigned before the
 * RecyclerView asks for the item count, or an UninitializedPropertyAccessException is thrown.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.databinding.ItemCanteenOrdersBinding
import android.calltech.com.model.DataCanteenOrder
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class CanteenOrderAdapter(val listner:OrderInterface): RecyclerView.Adapter<CanteenOrderAdapter.ViewHolder>() {

    lateinit var canteenOrders:List<DataCanteenOrder>

    interface OrderInterface {
        fun orderDetail(canteenOrder: DataCanteenOrder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(canteenOrders[position],listner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCanteenOrdersBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return ViewHolder(binding);
    }

    class ViewHolder(val binding: ItemCanteenOrdersBinding):RecyclerView.ViewHolder(binding.root) {

        fun bind(canteenOrder: DataCanteenOrder,listner:OrderInterface?){
            binding.tvOrderId.text=canteenOrder.orderNumber
            // Shows the amount followed by a space and the lbl_sar string resource.
            binding.tvAmountPaid.text="${canteenOrder.orderAmount} ${itemView.resources.getString(R.string.lbl_sar)}"
            binding.tvOrderDate.text=canteenOrder.created

            // bind takes the listener as nullable, but the constructor requires a non-null one, so
            // the !! here gets a value when the adapter passes its own listner.
            binding.linOrderItem.setOnClickListener {
                listner!!.orderDetail(canteenOrder)
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 rows; otherwise the list size.
        return if(canteenOrders.isEmpty()){
             0
        }else{
            canteenOrders.size
        }
    }


}
