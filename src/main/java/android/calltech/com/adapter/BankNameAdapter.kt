package android.calltech.com.adapter

import android.calltech.com.databinding.ItemBankNamesBinding
import android.calltech.com.model.Bank
import android.calltech.com.utilities.Constants
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class BankNameAdapter(val serverNotifications: ArrayList<Bank>,val driverListener: clickListner
) :
    RecyclerView.Adapter<BankNameAdapter.ViewHolder>() {

    /**
     * notifications is the list that is bound and counted. It starts as the constructor list.
     */
    var notifications: ArrayList<Bank> = serverNotifications;
    interface clickListner
    {
        fun onBankSelection(bank: Bank)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(notifications[position],driverListener);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemBankNamesBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return ViewHolder(binding);
    }

    class ViewHolder(val binding: ItemBankNamesBinding
    ) : RecyclerView.ViewHolder(binding.root) {


        fun bind(bank: Bank, driverListener: clickListner) {
            // The language is read at bind time, so a switch shows only on rows bound afterwards.
            if(Constants.isLangArabic)
                binding.txtBankName.text = bank.bankNameAr
            else
                binding.txtBankName.text = bank.bankName
            binding.linBankName.setOnClickListener { driverListener.onBankSelection(bank) }

        }
    }

    /**
     * Replaces the list without notifying the RecyclerView. The caller must notify after calling
     * it.
     */
    fun setItems(serverNotifications: ArrayList<Bank>){
        notifications = serverNotifications
    }

    override fun getItemCount(): Int {
        return if(notifications.size==0){
            0
        }else{
            notifications.size
        }
    }


}
