/*
 * Shows a fixed list of ten banks in a vertical list and hands the chosen bank's name back to the
 * screen that opened it. A tap sends the name in the "BankName" extra with RESULT_OK, in Arabic
 * when Constants.isLangArabic() is true and in English otherwise, then closes the screen. The back
 * button calls onBackPressed without setting a result.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.adapter.BankNameAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityBankListBinding
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.Bank
import android.calltech.com.utilities.Constants
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BankListActivity : BaseActivity() {
    private lateinit var binding: ActivityBankListBinding
    /**
     * Each entry is built with the English name first and the Arabic name second; the list is
     * filled once in onCreate.
     */
    val bankNames= ArrayList<Bank>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        bankNames.add(Bank("Saudi National Bank SNB" ,"SNB البنك الأهلي السعودي"))
        bankNames.add(Bank( "SABB Bank" , "بنك ساب"))
        bankNames.add(Bank("The Saudi Investment Bank" , "البنك السعودي للاستثمار"))
        bankNames.add(Bank("Development Bank" , "مصرف الإنماء"))
        bankNames.add(Bank("Banque Saudi Fransi" , "البنك السعودي الفرنسي"))
        bankNames.add(Bank("Riyad Bank" , "بنك الرياض"))
        bankNames.add(Bank("Al-Rajhi Bank" , "مصرف الراجحي"))
        bankNames.add(Bank("Arab national Bank" ,"البنك العربي الوطني"))
        bankNames.add(Bank("The National Bank" ,"بنك البلاد"))
        bankNames.add(Bank("Al Jazeera Bank" , "بنك الجزيرة"))
        binding.rvBankNames.layoutManager = LinearLayoutManager(
            AppDelegate.getInstance(), RecyclerView.VERTICAL, false
        )
        // The list doesn't change after it is filled, so the list's size can stay fixed.
        binding.rvBankNames.setHasFixedSize(true)
        binding.rvBankNames.adapter =
            BankNameAdapter(bankNames, object : BankNameAdapter.clickListner {
                override fun onBankSelection(bank: Bank) {
                    // Reuses the intent that launched this activity, so any extras it already
                    // carried go back with the result.
                    val intent = intent
                    if (Constants.isLangArabic()) {
                        intent.putExtra("BankName", bank.bankNameAr)
                    } else {
                        intent.putExtra("BankName", bank.bankName)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }

            })
        (binding.rvBankNames.adapter as BankNameAdapter).notifyDataSetChanged()
    }
}
