/*
 * Shows a profile picture for either the signed-in user or a selected student and lets the viewer
 * replace or delete it. onCreate reads the launch extras, which decide both the image shown and
 * which controls stay visible. A picked image comes back through onActivityResult, which uploads
 * it by the user or student route according to imageUploadType. Uploads and deletion run on the io
 * scheduler, report on the main thread, and then refresh the image, local database and
 * preferences. Each subscription is handed to setDisposable.
 */
package android.calltech.com.activities.profile

import android.Manifest
import android.app.Activity
import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityProfilePicBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.helper.FileHelper
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DeletePicture
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.HomeViewModel
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.dhaval2404.imagepicker.ImagePicker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class ProfilePicActivity : BaseActivity(), View.OnClickListener {


    private lateinit var binding: ActivityProfilePicBinding
    /**
     * Stays null unless a non-empty "imageUrl" extra arrives, so an empty string is treated like
     * no picture: the placeholder is shown and delete is hidden.
     */
    var imageUrl: String?=null
    /**
     * Only the exact value "user" selects the user paths; the default "kid" and any other value
     * take the student upload, dialog and delete paths.
     */
    var imageUploadType: String="kid"
    /**
     * Remains 0 when the activity starts without extras. It keys the student upload, the name
     * lookup in the delete dialog and the student delete.
     */
    var selectedStudentId: Int = 0
    lateinit var  animationView: LottieAnimationView
    /**
     * When false, onCreate hides both the edit and delete controls.
     */
    var canUpdateImage:Boolean=true

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.imgDelete -> {
                showRemoveImageAlertMessage()

            }
            R.id.txtEdit -> {
                selectImage(this)
            }
            R.id.txtBack -> {
                finish()
            }

        }

    }

    override fun onCreate(b:Bundle?) {
        super.onCreate(b)
        binding = ActivityProfilePicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.txtEdit.setOnClickListener(this)
        binding.txtBack.setOnClickListener(this)
        binding.imgDelete.setOnClickListener(this)

        // Bundle.getBoolean and getInt return false and 0 for a missing key, so an absent
        // "canUpdateImage" hides editing.
        if(intent.extras!=null){
            if(intent.extras?.getString("imageUrl").isNullOrEmpty()==false)
            {
               this.imageUrl=intent.extras?.getString("imageUrl")
            }
            if(intent.extras?.getString("imageUploadType").isNullOrEmpty()==false)
            {
                this.imageUploadType=intent.extras?.getString("imageUploadType")!!
            }

            this.canUpdateImage=intent.extras?.getBoolean("canUpdateImage")!!
            this.selectedStudentId=intent.extras?.getInt("selectedStudentId")!!
        }
        // With a URL, delete stays visible only if updating is allowed. Without a URL, delete is
        // always hidden because there is nothing to remove.
        if(this.imageUrl!=null){
            Glide.with(this)
                .load(this.imageUrl!!.trim())
                .apply(RequestOptions().fitCenter())
                .into(binding.imgPic)
            if(!this.canUpdateImage)
            {
                binding.imgDelete.visibility=View.GONE
            }
        }
        else{
            Glide.with(this)
                .load(R.drawable.user_profile)
                .apply(RequestOptions().fitCenter())
                .into(binding.imgPic)
            binding.imgDelete.visibility=View.GONE
        }
        // Checked apart from the URL branch, so edit is hidden even when no picture exists.
        if(!this.canUpdateImage)
        {
            binding.txtEdit.visibility=View.GONE
        }

    }

    /**
     * The request code is not checked. A single denied entry re-requests whatever is still missing
     * and stops, so repeated denials keep prompting. If every entry is granted, or grantResults is
     * empty, the picker opens.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        for (element in grantResults) {
            if (element != PackageManager.PERMISSION_GRANTED) {
                requestPermissions()
                return
            }
        }
        selectImage(this)
    }

    /**
     * The picker crops and resizes the image. Its result returns through onActivityResult rather
     * than from this call.
     */
    private fun selectImage(context: Context) {

        ImagePicker.with(this)
            .crop()
            .compress(1024)	    			//Final image size will be less than 1 MB(Optional)
            .maxResultSize(1080, 1080)	//Final image resolution will be less than 1080 x 1080(Optional)
            .start()
    }

    /**
     * Cancellation returns silently, and result codes other than OK and CANCELED are ignored too.
     * The picker returns a file Uri, whose path is used as a local file path. The loader is shown
     * here and hidden in the upload callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        else if (resultCode == Activity.RESULT_OK) {
            val uri: Uri = data?.data!!
            val filestring = uri!!.path
            if(filestring!=null)
            {
                showLoader()
                if(this.imageUploadType.equals("user")){
                    uploadUserProfilePic(filestring)
                }else{
                    uploadKidsprofile(filestring)
                }

            }
        }
    }

    /**
     * Collects only the storage and camera permissions not yet granted. It returns true when none
     * are missing; otherwise it asks for the missing ones and returns false, and the answer
     * arrives in onRequestPermissionsResult.
     */
    fun requestPermissions(): Boolean {
        val writePermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val readPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val cameraPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            requestPermissions(
                listPermissionsNeeded.toTypedArray(),
                getLOAD_PAYMENT_DATA_REQUEST_CODE()
            )
            return false
        }
        return true
    }

    /**
     * Sends the picked file as a multipart part together with the stored user id and
     * selectedStudentId. renameFile must return a file, or the !! throws before any request is
     * sent.
     */
    private fun uploadKidsprofile(filePath: String) {
        val user_id:Int = AppDelegate.getInstance().getIntFromPref(Constants.USER_ID)
        val fileHelper=FileHelper()
        val file:File =renameFile(fileHelper.createFile(filePath))!!
        val body =fileHelper.createRequestBody(file)
        val part=fileHelper.createPart(file,body)
        setDisposable(getApiServe().UploadKidsPicture(part,user_id,selectedStudentId)
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
                // The loader is hidden and students are resynced before the isFinishing check, so
                // both happen even if the screen has closed.
                hideLoader()
                HomeViewModel().syncStudentsFromServer()
                if (isFinishing)
                    return@subscribe
                // A code of -1 is reported as an identity or number that is already linked, before
                // status is read.
                if (it.code == -1) {
                    showMessage(
                        resources.getString(R.string.userIdentityorMobileAlreadyLinked),
                        resources.getString(R.string.error),
                        this
                    )
                } else if (it.status) {
                    // deleteOnExit only marks the renamed file for removal when the process ends;
                    // it is not deleted now.
                    file.deleteOnExit()
                    // On success, message carries the new picture URL. It is trimmed and used for
                    // the view and for the student row in the local database.
                    Glide.with(this)
                        .load(it.message.trim())
                        .apply(RequestOptions().fitCenter().centerCrop())
                        .into(binding.imgPic)

                    DataBaseRepository().updateStudentProfilePicture(it.message.trim(),selectedStudentId)

                } else {
                    showMessage(resources.getString(R.string.failTpUpload), resources.getString(R.string.error), this)

                }
            }, {
                hideLoader()
                showMessage(resources.getString(R.string.failTpUpload), resources.getString(R.string.error), this)
            })
        )


    }
    /**
     * Same upload flow as the student version, but it uses the user endpoint, has no isFinishing
     * check, and persists the URL for the user.
     */
    private fun uploadUserProfilePic(filePath: String) {
        val user_id:Int = AppDelegate.getInstance().getIntFromPref(Constants.USER_ID)
        val fileHelper=FileHelper()
        val file:File =renameFile(fileHelper.createFile(filePath))!!
        val body =fileHelper.createRequestBody(file)
        val part=fileHelper.createPart(file,body)
        setDisposable(getApiServe().UploadUserPicture(part,user_id)
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
                // Posted before the result is inspected, so listeners refresh the user on failure
                // responses too. A network error skips this line.
                EventsListners.refreshUser.postValue(true)
                hideLoader()
                // Unlike the student upload, code -1 here shows the generic upload failure.
                if (it.code == -1) {
                    showMessage(resources.getString(R.string.failTpUpload), resources.getString(R.string.error), this)
                } else if (it.status) {
                    file.deleteOnExit()
                    Glide.with(this)
                        .load(it.message.trim())
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.imgPic)
                    DataBaseRepository().updateUserProfilePicture(it.message.trim())
                    // The URL is stored both in the database and in the USER_PROFILE_PIC
                    // preference, so readers of either source see the new picture.
                    AppDelegate.getInstance().addStringToPref(Constants.USER_PROFILE_PIC,it.message.trim())

                } else {
                    showMessage(resources.getString(R.string.failTpUpload), resources.getString(R.string.error), this)

                }
            }, {
                hideLoader()
                showMessage(resources.getString(R.string.failTpUpload), resources.getString(R.string.error), this)
            })
        )


    }

    /**
     * Each caller that shows the loader hides it again in both the success and error callbacks.
     */
    private fun showLoader() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        binding.progressBar.visibility = View.GONE
    }
    /**
     * The student is looked up by selectedStudentId even in user mode, and its student_name fills
     * the {{StudentName}} placeholder in both message variants. The dialog is only shown if the
     * activity is not finishing.
     */
    private fun showRemoveImageAlertMessage() {
        val student=DataBaseRepository().getStudent(this.selectedStudentId)
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.delete_student_picture_msg_title))
        if(this.imageUploadType.equals("user")){
            builder.setMessage(resources.getString(R.string.delete_parent_picture_msg_body).replace("{{StudentName}}",student.student_name,false))
        }else{
            builder.setMessage(resources.getString(R.string.delete_student_picture_msg_body).replace("{{StudentName}}",student.student_name,false))
        }

        val confirmText: String = getString(R.string.confirm_Call)
        val cancelText: String = getString(R.string.cancel_Call)
        builder.setPositiveButton(confirmText) { dialog, which ->
            deleteProfilePic()
        }
        builder.setNegativeButton(cancelText) { dialog, which -> }
        val dialog = builder.create()
        if(isFinishing==false) {
            dialog.show()
        }
    }
    /**
     * The server is told which picture to remove by unique id plus a flag: 1 for the user and 0
     * for a student.
     */
    private fun deleteProfilePic() {
        val picture:DeletePicture
        if(this.imageUploadType.equals("user")){
            picture =DeletePicture(DataBaseRepository().getUser().user_unique_id!!,1)
        }else{
            // Student mode reads the student row for selectedStudentId; with the default 0 this
            // depends on such a row existing.
            picture =DeletePicture(DataBaseRepository().getStudent(selectedStudentId).student_unique_id,0)
        }
        showLoader()
        setDisposable(getApiServe().DeleteProfilePic(picture).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({
            // Success restores the placeholder and hides delete before clearing the stored
            // picture.
            Glide.with(this)
                .load( R.drawable.user_profile)
                .apply(RequestOptions().fitCenter())
                .into(binding.imgPic)
            binding.imgDelete.visibility=View.GONE
            hideLoader()
            if(this.imageUploadType.equals("user")) {
                EventsListners.refreshUser.postValue(true)
                // The user picture is cleared to an empty string in both the database and
                // preferences, matching how the upload stores it.
                DataBaseRepository().updateUserProfilePicture("")
                AppDelegate.getInstance().addStringToPref(Constants.USER_PROFILE_PIC,"")
            }else{

                // Students are resynced from the server instead of being edited locally.
                HomeViewModel().syncStudentsFromServer()
            }

        },{
            // A failed delete only hides the loader; no message is shown and the picture stays as
            // it was.
            hideLoader()
        }))
    }
}
