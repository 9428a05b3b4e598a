/*
 * Shows students with a tick for each selected id and a status label for pending ones, keeping the
 * selection in addStudent. On the first bind, addStudent is filled from student_ids and
 * queueOfPendingStudent. After that, each row click toggles its id in that shared list, except
 * pending rows when a listener exists, which go to IAssignedStudent.onClick. Callers read the live
 * list through getSelectedStudentList and change it with the other two public methods. In
 * view-only mode rows show no tick and take no clicks.
 */
package android.calltech.com.adapter

import android.annotation.SuppressLint
import android.calltech.com.databinding.ItemAssignedStudentBinding
import android.calltech.com.model.DataStudent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class AssignedStudentAdapter (
    val studentList: ArrayList<DataStudent>,val student_ids: ArrayList<Int>,val viewOnly: Boolean,
    val queueOfPendingStudent:ArrayList<Int>?,val updateDriver: Boolean,val listner: IAssignedStudent?
) :
    RecyclerView.Adapter<AssignedStudentAdapter.ViewHolder>() {

    /**
     * The selection shared by every row, since the same list object is passed into each bind; ids
     * may appear twice when student_ids and the pending queue overlap.
     */
    var addStudent = ArrayList<Int>()

    /**
     * When updateDriver is false, this limits seeding to the first bind. When it is true, seeding
     * runs again on any bind that finds addStudent empty.
     */
    private var seeded = false

    interface IAssignedStudent {
        fun onClick(studentId: Int, position: Int)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Seed the selection with the already assigned and pending students
        if (addStudent.size==0||(!updateDriver&&!seeded)) {
            seeded = true
            if (student_ids.size > 0)
                addStudent.addAll(student_ids)
            queueOfPendingStudent?.let { addStudent.addAll(it) }
        }

        // Keeps this holder out of the recycle pool while it is in use.
        holder.setIsRecyclable(false)
        // position is the one captured here, so the listener receives the adapter position at bind
        // time.
        holder.bind(studentList[position], addStudent, position, student_ids, viewOnly, queueOfPendingStudent,listner);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAssignedStudentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if (studentList.size == 0) 0 else studentList.size
    }

    class ViewHolder(val binding: ItemAssignedStudentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            student: DataStudent,
            addStudent: ArrayList<Int>,
            position: Int,
            studentIds: ArrayList<Int>,
            viewOnly: Boolean,
            queueOfPendingStudent: ArrayList<Int>?,
            listner: IAssignedStudent?
        ) {

            binding.tvStudentName.text = student.student_name
            binding.tvSchoolName.text = student.school_name
            binding.tvSchoolLeaveTime.text = student.dismissal_from
            // Starts hidden; view-only rows return before the tick is set, so it stays GONE for
            // them.
            binding.selectTick.visibility = View.GONE

            if (queueOfPendingStudent != null && queueOfPendingStudent.contains(student.student_id))
                binding.tvstatus.visibility = View.VISIBLE
            else
                binding.tvstatus.visibility = View.GONE

            if (viewOnly) return

            binding.itemAddKidLayout.setOnClickListener {
                // Pending students are handed to the listener instead of being toggled
                if(listner!=null&& queueOfPendingStudent != null && queueOfPendingStudent.contains(student.student_id)){
                    listner.onClick(student.student_id,position)
                }else{
                    // The toggle reads the tick's current visibility, which the lines below set
                    // from addStudent on each bind.
                    if (binding.selectTick.visibility == View.VISIBLE) {
                        binding.selectTick.visibility = View.INVISIBLE
                        addStudent.remove(student.student_id)
                    } else {
                        binding.selectTick.visibility = View.VISIBLE
                        addStudent.add(student.student_id)
                    }
                }
            }

            if (addStudent.contains(student.student_id)) {
                binding.selectTick.visibility = View.VISIBLE
            } else {
                binding.selectTick.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns the live list, not a copy, so later clicks keep changing what the caller holds.
     */
    fun getSelectedStudentList(): ArrayList<Int> {
        return addStudent
    }

    fun setSelectedStudentList(list: ArrayList<DataStudent>) {
        for (student in list) {
            addStudent.add(student.student_id)
        }
    }

    /**
     * index is a position within addStudent, not an adapter position or student id; an
     * out-of-range value throws IndexOutOfBoundsException.
     */
    fun removeFromSelectedStudentList(index: Int) {
        addStudent.removeAt(index)
    }
}
