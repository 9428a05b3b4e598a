package android.calltech.com.adapter

import android.calltech.com.databinding.ItemSelectAssignKidBinding
import android.calltech.com.model.DataStudent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

/**
 * studnetListener is nullable in the type, but bind and the click handler dereference it with !!,
 * so it must be non-null before any row is bound.
 */
class AddStudentAdapter(val studentList: List<DataStudent>,val studnetListener:studentInterface?) : RecyclerView.Adapter<AddStudentAdapter.ViewHolder>() {

    interface studentInterface
    {
        fun addStudentId (sId: Int)
        fun removeStudentId (sId: Int)
    }

    private val addStudent = ArrayList<Int>()
    private val removeStudent = ArrayList<Int>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(studentList[position],studnetListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemSelectAssignKidBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding).also {
            it.addStudent = addStudent
            it.removeStudent = removeStudent
        }
    }

    override fun getItemCount(): Int {
        return if(studentList.size==0){
            0
        }else{
            studentList.size
        }
    }

    class ViewHolder(val binding: ItemSelectAssignKidBinding) : RecyclerView.ViewHolder(binding.root) {

        var addStudent=ArrayList<Int>()
        var removeStudent=ArrayList<Int>()

        /**
         * Every bound row is reported through addStudentId the first time this adapter sees that
         * id. Rebinding the same id does not report it again.
         */
        fun bind(student: DataStudent,studnetListener: studentInterface?) {

           // Every bound student starts out selected
           if(addStudent.contains(student.student_id)==false && removeStudent.contains(student.student_id)==false){
               addStudent.add(student.student_id)
               studnetListener!!.addStudentId(student.student_id)
           }
           binding.imgTick.visibility = if(addStudent.contains(student.student_id)) View.VISIBLE else View.INVISIBLE

            // A click flips membership in the adapter's shared addStudent and reports the matching add or
            // remove call. The tick is shown only while the id is in the list.
            binding.relStudents.setOnClickListener {
                if(addStudent.contains(student.student_id)){
                    studnetListener!!.removeStudentId(student.student_id)
                    binding.imgTick.visibility=View.INVISIBLE
                    addStudent.remove(student.student_id)
                    removeStudent.add(student.student_id)
                }else{
                    studnetListener!!.addStudentId(student.student_id)
                    binding.imgTick.visibility=View.VISIBLE
                    addStudent.add(student.student_id)
                    removeStudent.remove(student.student_id)
                }
            }

            binding.tvStudentName.text = student.student_name
            binding.tvSchoolName.text = student.school_name

        }
    }


}
