/*
 * Shows each student in a RecyclerView row with a card price, a VAT caption and a selection tick,
 * and lets a parent toggle students into a card purchase. The adapter holds mutable lists that it
 * passes to every holder by reference: selected students with their amounts, last orders and card
 * prices. bind renders the price and selection status first, then wires the click listener, then
 * sets tick visibility from order status and current selection. Clicks mutate the selection list
 * and report to IAssignedStudent: onClickAdd or onClickRemove with the price figures, or noClick
 * with a reason when a student has an order in progress or is flagged easy_nida.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.databinding.ItemPurchaseCardBinding
import android.calltech.com.model.CardPrice
import android.calltech.com.model.DataStudent
import android.calltech.com.model.StudentCardAmount
import android.calltech.com.model.StudentCardResponse
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PurchaseCardAdapter(
    val studentList: ArrayList<DataStudent>,
    val listner: IAssignedStudent,
    val activity: ParentMainActivity
) :
    RecyclerView.Adapter<PurchaseCardAdapter.ViewHolder>() {

    /**
     * Selected students with their costs; bind appends on tick and removes on untick, so the
     * selection survives rebinding.
     */
    var addStudent = arrayListOf<StudentCardAmount>()
    var hasPriceFetched = false
    /**
     * Per-student last order info; a status other than empty, null, "Delivered" or "Cancelled"
     * locks the row.
     */
    var lastOrders = arrayListOf<StudentCardResponse>()
    /**
     * Price entries matched to students by student_unique_id; a student with no entry cannot be
     * ticked.
     */
    var cardPrices = arrayListOf<CardPrice>()
// This class is adapter for card purchase list
    interface IAssignedStudent {
        // Called after a student is ticked, with the matched price's total, pre-VAT total and VAT.
        fun onClickAdd(
            studentId: Int,
            cardId: String?,
            totalCost: Double,
            totalCostWoVat: Double,
            vat: Double
        )

        fun onClickRemove(
            studentId: Int,
            cardId: String?,
            totalCost: Double,
            totalCostWoVat: Double,
            vat: Double
        )

        // bind passes "InProgress" or "StudentIsEasyNida" as the reason.
        fun noClick(studentId: String, studentName: String?, reason: String)
    }

    class ViewHolder(val binding: ItemPurchaseCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
// bind for binding the data
        fun bind(
            student: DataStudent,
            addStudent: ArrayList<StudentCardAmount>,
            lastOrders: ArrayList<StudentCardResponse>,
            listner: IAssignedStudent,
            activity: ParentMainActivity,
            cardPrices: ArrayList<CardPrice>,
            hasPriceFetched: Boolean
        ) {
            binding.tvStudentName.text = student.student_name
            binding.tvSchoolName.text = student.school_name
            binding.selectTick.visibility = View.GONE
            binding.selectTickGray.visibility = View.GONE
            // A missing price, or a total of exactly 0.0, falls to the "0 SAR" branch with the VAT
            // caption hidden; for example, total_cost 120.0 with currency "SAR" shows "120.0 SAR".
            val price =
                cardPrices.find { it.student_unique_id == student.student_unique_id }
            if (price != null && price.total_cost != 0.0) {
                binding.tvCardAmount.text = "${price.total_cost} ${price.currency}"
                binding.tvVatCaption.visibility = View.VISIBLE
                if(price.vat_included) {
                    binding.tvVatCaption.text = itemView.resources.getString(R.string.vat_inclusive)
                }else{
                    binding.tvVatCaption.text = itemView.resources.getString(R.string.vat_exclusive)
                }

            } else {
                binding.tvCardAmount.text = "0 SAR"
                binding.tvVatCaption.visibility = View.GONE
            }
            // tvstatus is shown whenever the student already has an entry in addStudent.
            val isPresent =
                addStudent.findLast { it.student_unique_id == student.student_unique_id }
            if (isPresent != null) {
                binding.tvstatus.visibility = View.VISIBLE
            } else {
                binding.tvstatus.visibility = View.GONE
            }
            binding.itemAddKidLayout.setOnClickListener {

                // The in-progress test runs again at click time, against lastOrders as it is then.
                val containValueNotDeliverd =
                    lastOrders.find {
                        it.student_unique_id == student.student_unique_id
                                && (
                                it.last_order_status != "" && it.last_order_status != null
                                        && it.last_order_status != "Delivered"
                                        && it.last_order_status != "Cancelled")
                    }
                if (containValueNotDeliverd != null) {
                    binding.selectTick.visibility = View.GONE
                    binding.selectTickGray.visibility = View.VISIBLE
                    listner.noClick(
                        student.student_unique_id,
                        student.student_name,
                        "InProgress"
                    )
                } else {
                    if (!student.easy_nida) {
                        binding.selectTickGray.visibility = View.GONE
                        // A visible tick means the student is selected, so this click deselects.
                        if (binding.selectTick.visibility == View.VISIBLE) {
                            binding.selectTick.visibility = View.GONE
                            if (student.easy_nida) {
                                binding.selectCheckBox.visibility = View.GONE
                            } else {
                                binding.selectCheckBox.visibility = View.VISIBLE
                            }

                            // single requires exactly one addStudent entry for this student;
                            // ticking adds one entry and unticking removes it, which keeps the
                            // tick and the list in step.
                            val removeStudent =
                                addStudent.single { it.student_unique_id == student.student_unique_id }
                            addStudent.remove(removeStudent)
                            val priceData = cardPrices.find {
                                it.student_unique_id == student.student_unique_id
                            }
                            // The removal is reported only if a price still exists for the
                            // student.
                            if (priceData != null) {
                                listner.onClickRemove(
                                    student.student_id,
                                    student.card_id,
                                    priceData.total_cost,
                                    priceData.total_cost_wo_vat,
                                    priceData.vat
                                )
                            }

                        } else {
                            binding.selectTick.visibility = View.VISIBLE
                            binding.selectCheckBox.visibility = View.GONE

                            val priceData = cardPrices.find {
                                it.student_unique_id == student.student_unique_id
                            }
                            // Without a price the tick is rolled back, and nothing is added or
                            // reported.
                            if (priceData == null) {
                                binding.selectTick.visibility = View.GONE
                                binding.selectCheckBox.visibility = View.VISIBLE
                                return@setOnClickListener
                            }

                            if (priceData != null) {
                                listner.onClickAdd(
                                    student.student_id,
                                    student.card_id,
                                    priceData.total_cost,
                                    priceData.total_cost_wo_vat,
                                    priceData.vat
                                )
                            }
                            // The entry stores the total, unique id, null, pre-VAT total, VAT and
                            // salla_product_id, in that order.
                            val setPrice =
                                StudentCardAmount(
                                    priceData!!.total_cost, student.student_unique_id, null,
                                    priceData.total_cost_wo_vat, priceData.vat,priceData.salla_product_id
                                )
                            addStudent.add(setPrice)
                        }
                    } else {
                        listner.noClick(
                            student.student_unique_id,
                            student.student_name,
                            "StudentIsEasyNida"
                        )
                    }
                }
            }
            // This uses the same in-progress test as the click handler, but here it decides how
            // the row looks when it is bound.
            val containValueNotDeliverd = lastOrders.find {
                it.student_unique_id == student.student_unique_id
                        && (
                        it.last_order_status != "" && it.last_order_status != null &&
                                it.last_order_status != "Delivered" &&
                                it.last_order_status != "Cancelled")
            }
            if (containValueNotDeliverd != null) {
                binding.selectTick.visibility = View.GONE
                binding.selectTickGray.visibility = View.VISIBLE
                // single requires exactly one lastOrders entry for this student; the in-progress
                // match above guarantees at least one.
                val lastOrderStatus =
                    lastOrders.single { it.student_unique_id == student.student_unique_id }.last_order_status
                if (lastOrderStatus != null) {
                    // An in-progress order replaces the price and VAT caption with its status
                    // text, translated through convertToAr when the activity reports Arabic.
                    binding.tvCardAmount.visibility = View.GONE
                    binding.tvVatCaption.visibility = View.GONE
                    if (activity.isLangArabic()) {

                        val getArabicText = activity.convertToAr(lastOrderStatus)
                        binding.tvLastOrderStatus.text = getArabicText
                    } else {
                        binding.tvLastOrderStatus.text = lastOrderStatus
                    }

                } else {
                    binding.tvCardAmount.visibility = View.VISIBLE
                }

            } else {
                // With no in-progress order, the tick follows addStudent membership, and the
                // checkbox stays hidden for easy_nida students.
                binding.selectTickGray.visibility = View.GONE
                val containSelectedAddStudent = addStudent.find {
                    it.student_unique_id == student.student_unique_id
                }
                if (containSelectedAddStudent != null) {
                    binding.selectTick.visibility = View.VISIBLE
                    binding.selectCheckBox.visibility = View.GONE
                } else {
                    binding.selectTick.visibility = View.GONE
                    if (student.easy_nida) {
                        binding.selectCheckBox.visibility = View.GONE
                    } else {
                        binding.selectCheckBox.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPurchaseCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
     }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are not recycled, so tick and checkbox visibility set by clicks on one row are
        // not carried into another student's row.
        holder.setIsRecyclable(false)
        val student = studentList[position]
        // The lists are passed by reference, so changes made by click handlers are seen by the
        // adapter and by every other row.
        holder.bind(student, addStudent, lastOrders, listner, activity, cardPrices, hasPriceFetched)
    }

    override fun getItemCount(): Int {
        return studentList.size
    }
}
