/*
 * Lists bank names and reports the tapped Bank to the clickListner. Constants.isLangArabic decides
 * on each bind whether bankNameAr or bankName is shown, so a language change only appears on rows
 * bound after it.
 */
package android.calltech.com.adapter

import android.calltech.com.databinding.ItemBankNamesBinding
import android.calltech.com.model.Bank
import android.calltech.com.utilities.Constants
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class BankNameAdapter(val serverBanks: ArrayList<Bank>,val bankListener: clickListner
) :
    RecyclerView.Adapter<BankNameAdapter.ViewHolder>() {

    /**
     * banks is the list that is bound and counted. It starts as the constructor list.
     */
    var banks: ArrayList<Bank> = serverBanks;
    interface clickListner
    {
        fun onBankSelection(bank: Bank)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(banks[position],bankListener);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemBankNamesBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return ViewHolder(binding);
    }

    class ViewHolder(val binding: ItemBankNamesBinding
    ) : RecyclerView.ViewHolder(binding.root) {


        fun bind(bank: Bank, bankListener: clickListner) {
            if(Constants.isLangArabic)
                binding.txtBankName.text = bank.bankNameAr
            else
                binding.txtBankName.text = bank.bankName
            // The whole Bank object is handed over, not just its name.
            binding.linBankName.setOnClickListener { bankListener.onBankSelection(bank) }

        }
    }

    /**
     * Only swaps the list reference and does not notify the adapter, so the caller has to call a
     * notify method before rows and count reflect it.
     */
    fun setItems(serverBanks: ArrayList<Bank>){
        banks = serverBanks
    }

    override fun getItemCount(): Int {
        // Both branches give banks.size, so an empty list yields 0 rows.
        return if(banks.size==0){
            0
        }else{
            banks.size
        }
    }


}
