/*
 * Lists wallet transactions with reference number, date, a signed and coloured amount, a status
 * text, optional comments and the closing balance. onBindViewHolder hands each WalletTransactions
 * and the OrderInterface to ViewHolder.bind. bind picks the amount style and status from whichever
 * of debit_amount or credit_amount is present.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.databinding.ItemWalletHistoryBinding
import android.calltech.com.model.WalletTransactions
import android.calltech.com.utilities.Constants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * transactions is lateinit and must be set before the adapter is attached.
 */
class WalletHistoryAdapter(val listner: OrderInterface) :
    RecyclerView.Adapter<WalletHistoryAdapter.ViewHolder>() {

    lateinit var transactions: List<WalletTransactions>

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(transactions[position], listner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemWalletHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return if (transactions.isEmpty()) 0 else transactions.size
    }

    class ViewHolder(val binding: ItemWalletHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(transaction: WalletTransactions, listner: OrderInterface?) {

            binding.tvOrderId.setText(transaction.ref_num)
            // transaction_date must be non-null, since it is forced with !! before going to
            // Constants.convertToAr.
            binding.tvOrderDate.setText(Constants.convertToAr(transaction.transaction_date!!))

            // Debit is checked first, so a transaction carrying both amounts shows as a debit. For
            // debit_amount 50 the text is "- 50 " followed by the lbl_sar string, in alert_red.
            if (transaction.debit_amount != null) {
                binding.txtAmount.setTextColor(itemView!!.resources.getColor(R.color.alert_red))
                binding.txtAmount.setText("- " + transaction.debit_amount + " " + itemView!!.resources.getString(R.string.lbl_sar))

                // Only ParentBankTransfer debits map transaction_status to a withdrawal stage: 0
                // completed, 1 in progress, 2 sent to bank, -1 pending, -2 rejected. Any other
                // code leaves tvOrderStatus as it was.
                if(transaction.transaction_type == "ParentBankTransfer")
                {

                    when (transaction.transaction_status) {
                        0 -> {
                            binding.tvOrderStatus.setText(itemView.resources.getString(R.string.lblWithdrawCompleted))
                        }
                        1 -> {
                            binding.tvOrderStatus.setText(itemView.resources.getString(R.string.lblWithdrawInProgress))

                        }
                        2 -> {
                            binding.tvOrderStatus.setText(itemView.resources.getString(R.string.lblWithdrawSentToBank))
                        }
                        -1 -> {
                            binding.tvOrderStatus.setText(itemView.resources.getString(R.string.lblStatusPending))
                        }
                        -2 -> {
                            binding.tvOrderStatus.setText(itemView.resources.getString(R.string.lblWithdrawRejected))
                        }
                        else -> {
                        }
                    }
                }else{
                    // Debits of any other type are always shown as completed.
                    binding.tvOrderStatus.setText(itemView.resources.getString(R.string.lblWithdrawCompleted))
                }


            } else if (transaction.credit_amount != null) {
                // Credits are green with a plus sign and always shown as completed. When neither
                // amount is present, the amount and status views keep whatever they held.
                binding.txtAmount.setTextColor(itemView!!.resources.getColor(R.color.ForestGreen))
                binding.txtAmount.setText("+ " + transaction.credit_amount + " " + itemView!!.resources.getString(R.string.lbl_sar))
                binding.tvOrderStatus.setText(itemView.resources.getString(R.string.lblWithdrawCompleted))
            }

            if (transaction.transaction_comments != null) {
                // When transaction_comments is null, the comments block is set to GONE so it takes
                // no space in the row.
                binding.linComments.visibility = View.VISIBLE
                binding.tvComments.setText(transaction.transaction_comments)
            } else {
                binding.linComments.visibility = View.GONE
            }

            // For closing_balance 120 the text is "(120 " followed by the lbl_sar string and ")".
            binding.txtClosingBalance.setText("(" + transaction.closing_balance + " " + itemView!!.resources.getString(R.string.lbl_sar) + ")")

            binding.linOrderItem.setOnClickListener(View.OnClickListener() {
            })
        }
    }

    interface OrderInterface {
        fun orderDetail(transaction: WalletTransactions)
    }
}
