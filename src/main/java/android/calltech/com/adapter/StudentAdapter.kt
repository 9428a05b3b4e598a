/*
 * Renders one row per student with a tappable photo and name. The selected student gets a border,
 * and other students listed in the dismissal status get a blinking alert icon. The adapter holds
 * the student list, the selected student and the latest DismissalStatusResponse, and passes all
 * three into ViewHolder.bind for each position. Taps go back through
 * studentInterface.selectStudent. studentList and selectedStudent are lateinit and must be
 * assigned before the list is laid out or bound.
 */
package android.calltech.com.adapter

import android.app.Activity
import android.calltech.com.R
import android.calltech.com.databinding.ItemMainBinding
import android.calltech.com.model.DataStudent
import android.calltech.com.model.DismissalStatusResponse
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class StudentAdapter(val activity: Activity, val studentListener: studentInterface?) :
    RecyclerView.Adapter<StudentAdapter.ViewHolder>() {

    lateinit var selectedStudent: DataStudent
    lateinit var studentList: ArrayList<DataStudent>
    /**
     * Starts as an empty response and is read on each bind, so replacing it only affects rows
     * bound afterwards.
     */
    var dismissalStatusResponse : DismissalStatusResponse = DismissalStatusResponse()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Keeps this holder out of the recycle pool, so a visible alert icon and its endless
        // animation are not carried into another student's row.
        holder.setIsRecyclable(false)
        holder.bind(studentList[position], studentListener, position, activity, selectedStudent, dismissalStatusResponse)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemMainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if (studentList.size == 0) 0 else studentList.size
    }

    class ViewHolder(val binding: ItemMainBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(student: DataStudent, studentListener: studentInterface?, position: Int, activity: Activity, selectedStudent: DataStudent, dismissalStatusResponse: DismissalStatusResponse) {


            // The bus-track alert wins: a student in both studentsBusTrack and studentsAnnounce
            // only gets the bus icon. The selected student never gets either icon.
            if (dismissalStatusResponse.studentsBusTrack.contains(student.student_id) && selectedStudent.student_unique_id != student.student_unique_id) {
                binding.ImgBusTrackAlert.visibility = View.VISIBLE
                // Fades between 20% and full opacity over 700 ms and reverses forever, so one
                // bright-dim-bright cycle takes 1400 ms.
                var alpha = AlphaAnimation(0.2F, 1.0F)
                alpha.duration = 700
                alpha.startOffset = 20
                alpha.repeatMode = Animation.REVERSE
                alpha.repeatCount = Animation.INFINITE
                binding.ImgBusTrackAlert.startAnimation(alpha)

            } else if (dismissalStatusResponse.studentsAnnounce.contains(student.student_id) &&
                !dismissalStatusResponse.studentsPickedUp.contains(student.student_id) && selectedStudent.student_unique_id != student.student_unique_id) {
                    // Here the student is announced but not yet in studentsPickedUp; a picked-up
                    // student falls through to the branch that hides both icons.
                    binding.ImgPickUpAlert.visibility = View.VISIBLE
                    var alpha = AlphaAnimation(0.2F, 1.0F)
                    alpha.duration = 700
                    alpha.startOffset = 20
                    alpha.repeatMode = Animation.REVERSE
                    alpha.repeatCount = Animation.INFINITE
                    binding.ImgPickUpAlert.startAnimation(alpha)

            } else {
                binding.ImgPickUpAlert.visibility = View.GONE
                binding.ImgBusTrackAlert.visibility = View.GONE
            }

            if(selectedStudent.student_unique_id == student.student_unique_id){
                binding.imgStudentPic.setBorderWidth(8)
            }else{
                binding.imgStudentPic.setBorderWidth(0)
            }
            // studentListener must be non-null whenever any of these three views is tapped, since
            // each handler forces it with !!.
            binding.linStudent.setOnClickListener(View.OnClickListener() {
                studentListener!!.selectStudent(student)
            })

            binding.imgStudentPic.setOnClickListener(View.OnClickListener() {
                studentListener!!.selectStudent(student)
            })

            binding.txtStudentName.setOnClickListener(View.OnClickListener() {
                studentListener!!.selectStudent(student)
            })

            binding.txtStudentName.setText(student.student_name)
            // A null or empty URL shows icon_person directly; otherwise Glide loads the trimmed
            // URL, circle-cropped, with icon_person as placeholder.
            if (!student.student_profile_image.isNullOrEmpty()) {
                Glide.with(itemView!!.context).load(student.student_profile_image!!.trim())
                    .apply(
                        RequestOptions.circleCropTransform().placeholder(R.drawable.icon_person)
                    )
                    .into(binding.imgStudentPic);
            } else {
                binding.imgStudentPic.setImageResource(R.drawable.icon_person)
            }
        }
    }

    interface studentInterface {
        fun selectStudent(student: DataStudent)
    }
}
