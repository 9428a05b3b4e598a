/*
 * Shows a student's identity entries as editable rows, each with an id type field, an id number
 * field and an error line. Tapping the type field asks the listener to open a type list for that
 * position. Each edit to the number is reported through updateIdNumber. When the number is not
 * empty it is also checked by a server call, whose outcome is shown in the row and passed back
 * through updateError. The listener keeps the list's state by position, and each validation
 * subscription is stored in the activity's disposable field, replacing the one before.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.activities.profile.StudentProfileUpdateActivity
import android.calltech.com.databinding.ItemSelectIdentityBinding
import android.calltech.com.model.Identity
import android.calltech.com.model.Result
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * The list is used by reference and read at bind time; canUpdate and studentUniqueId apply to
 * every row.
 */
class IdentitySelectorAdapter(
    private val context: StudentProfileUpdateActivity,
    private val studentUniqueId: String,
    private val dataSource: ArrayList<Identity>,
    private val canUpdate: Boolean = false,
    private val identitySelectorListener: identitySelectorAdapterInterface?
) : RecyclerView.Adapter<IdentitySelectorAdapter.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            dataSource[position],
            identitySelectorListener,
            context,
            position,
            dataSource,
            canUpdate,
            studentUniqueId
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemSelectIdentityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }


    override fun getItemCount(): Int {
        // Both branches give the list size, so an empty list yields 0.
        return if (dataSource.size == 0) 0 else dataSource.size
    }

    class ViewHolder(
        val binding: ItemSelectIdentityBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // The watcher of the last bind, removed before the next so a reused row reports only its
        // own position.
        private var idNumberWatcher: TextWatcher? = null

        /**
         * The click and text callbacks capture position at bind time, so they report the index the
         * row had when it was last bound.
         */
        fun bind(
            studentIdentities: Identity,
            identitySelectorListner: identitySelectorAdapterInterface?,
            context: StudentProfileUpdateActivity,
            position: Int,
            dataSource: ArrayList<Identity>,
            canUpdate: Boolean,
            studentUniqueId: String
        ) {

            // The old watcher is removed here and the new one is added only at the end, so the
            // setText below does not report the stored number back to the listener or start a
            // validation call.
            binding.etIdNumber.removeTextChangedListener(idNumberWatcher)
            // The fields are locked and greyed only when updating is not allowed and the identity
            // is not flagged is_disable; otherwise a reused row is unlocked again.
            if (!canUpdate && !studentIdentities.is_disable) {
                binding.etIdNumber.isFocusable = false
                binding.etIdNumber.isEnabled = false
                binding.idType.isEnabled =false
                binding.idType.isFocusable = false
                binding.etIdNumber.setTextColor(context.resources.getColor(R.color.gray))
                binding.idType.setTextColor(context.resources.getColor(R.color.gray))
            } else {
                binding.etIdNumber.isFocusableInTouchMode = true
                binding.etIdNumber.isEnabled = true
                binding.idType.isEnabled = true
                binding.etIdNumber.setTextColor(context.resources.getColor(R.color.text_color))
                binding.idType.setTextColor(context.resources.getColor(R.color.text_color))
            }

           binding.etIdNumber.setText(studentIdentities.identity_number)
            // id_type must be set on every item; a null throws here.
            val idType = studentIdentities.id_type!!
            // Every id type except 4 accepts digits only
            if(idType != 4){
                binding.etIdNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
            } else {
                binding.etIdNumber.inputType = InputType.TYPE_CLASS_TEXT
            }

            // A type of 0 or below counts as none chosen, so the number field is hidden and the
            // type field prompts for a choice. For example, id_type 0 shows SelectIDType with no
            // number field.
            if (idType > 0) {
                binding.etIdNumber.visibility = View.VISIBLE

                // Both the type label and the number hint use the name in the activity's current
                // language.
                if (context.isLangArabic()) {
                    binding.idType.setText(studentIdentities.id_name_ar)
                    binding.etIdNumber.hint = studentIdentities.id_name_ar

                } else {
                    binding.idType.setText(studentIdentities.id_name)
                    binding.etIdNumber.hint = studentIdentities.id_name
                }


            } else {
                binding.etIdNumber.visibility = View.GONE
                binding.idType.setText(context.resources.getString(R.string.SelectIDType))
            }


            // The error comes from the item, so a reused row shows the error its own item holds
            // rather than the previous row's.
            binding.txtError.text = studentIdentities.error

            binding.idType.setOnClickListener {
                identitySelectorListner!!.openIdTypeList(position)
            }

            idNumberWatcher = object : TextWatcher {
                override
                fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override
                fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override
                fun afterTextChanged(s: Editable?) {
                    // Edits are ignored once the activity is finishing. Every change, including
                    // clearing the field, is reported before any validation, so the listener holds
                    // the latest text.
                    if(!context.isFinishing && s!=null) {
                        identitySelectorListner!!.updateIdNumber(position, s.toString())
                        if (s.isNotEmpty())
                            IdentityValidations(
                                context,
                                studentIdentities,
                                s.toString(),
                                identitySelectorListner,
                                position,
                                studentUniqueId
                            )
                        else {
                            // An empty field clears the error in the row and in the listener
                            // without a server call.
                            binding.txtError.text = ""
                            identitySelectorListner.updateError(position, "")
                        }
                    }
                }
            }
            binding.etIdNumber.addTextChangedListener(idNumberWatcher)
        }

        fun IdentityValidations(
            context: StudentProfileUpdateActivity, studentIdentities: Identity,
            identityNumber: String,
            identitySelectorListner: identitySelectorAdapterInterface,
            position: Int,
            studentUniqueId
            :String

        ) {

            // The request is a new Identity that carries only the type, the typed number, the
            // student id and the activity's code. The call runs on an IO thread, and results
            // arrive on the main thread.
            val call = context.apiServe
                .IdentityValidations(
                    Identity(
                        null, studentIdentities.id_type,
                        identityNumber,
                        studentUniqueId, null,null,
                        false,
                        null, context.code
                    )
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // Each keystroke starts its own call and replaces context.disposable, so only the
            // latest subscription stays referenced there. Results are dropped if the activity is
            // finishing.
            context.disposable = call.subscribe({ result: Result ->
                if (!context.isFinishing) {

                    // Code 0 clears the error; any other code shows the server message in the
                    // active language and passes it to the listener.
                    if (result.code == 0) {
                        binding.txtError.text = ""
                        identitySelectorListner.updateError(position, "")
                    } else {
                        if (context.isLangArabic()) {
                            binding.txtError.text = result.message_ar
                            identitySelectorListner.updateError(position, result.message_ar)

                        } else {
                            binding.txtError.text = result.message
                            identitySelectorListner.updateError(position, result.message)

                        }
                    }

                }
            }, { throwable ->

            })
        }
    }


    /**
     * Callbacks the host implements, each keyed by row position: open the type picker, store an
     * error message, and store the typed number.
     */
    interface identitySelectorAdapterInterface {
        fun openIdTypeList(position: Int)
        fun updateError(position: Int, message: String)
        fun updateIdNumber(position: Int, idNumber: String)
    }

}
