/*
 * Shows a list of Student records in a RecyclerView, one item_student_tracking row per student.
 * onCreateViewHolder inflates a row, and onBindViewHolder looks up the student by position and
 * hands it, with the shared addStudent list and the optional listener, to ViewHolder.bind, which
 * fills in the name and school text.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.model.Student
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView

class StudentTrackingAdapter(
    val studentList: ArrayList<Student>,
    val listner: ITrackStudent?
) : RecyclerView.Adapter<StudentTrackingAdapter.ViewHolder>() {
    /**
     * Starts empty, and the same list is passed to every bind call.
     */
    var addStudent = ArrayList<Int>()
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A non-recyclable holder is not reused for views at other positions.
        holder.setIsRecyclable(false)
        val data = studentList[position]
        holder.bind(data,addStudent,position,listner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_student_tracking, parent, false)
        return ViewHolder(itemView)

    }

    /**
     * Returns the list size, so an empty list gives zero rows.
     */
    override fun getItemCount(): Int {
        return if(studentList.size==0) {
            0
        } else {
            studentList.size
        }
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(student: Student, addStudent: ArrayList<Int>, position: Int, listner: ITrackStudent?) {
            itemView.findViewById<TextView>(R.id.tvStudentName).text = student.student_name
            itemView.findViewById<TextView>(R.id.tvSchoolName).text = student.school_name
            // The selection tick is always hidden in this list
            itemView.findViewById<CircleImageView>(R.id.selectTick).visibility = View.GONE
        }
    }
    /**
     * Callback that takes a student id and a row position.
     */
    interface  ITrackStudent {
        fun onClick(studentId: Int, position: Int)
    }

}
