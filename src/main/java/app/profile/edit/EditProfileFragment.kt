/*
 * Lets the user edit a profile: it fills the email, full name and mobile fields from stored
 * preferences and changes or removes the profile picture. validityFlags records, per field,
 * whether its last validation failed. FieldWatcher and SubmitClickListener are built with this
 * fragment, and the field watchers also get their index. The presenter reports back through the
 * EditProfileView overrides, and those set or clear the flags and show errors and toasts. For a
 * picture, the permission request (226) and the picker result (225) meet in onActivityResult,
 * which turns the returned Uri into a file path and uploads it as a multipart part. onDestroy
 * cancels the presenter's job and this fragment's parentJob.
 */
package app.profile.edit

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.source.EditProfileSource
import app.home.ActivityListener
import app.source.UserProfileSource
import app.util.PrefsHolder
import app.util.UserDataKey
import app.util.FieldType
import app.util.addTextWorker
import app.util.UriUtils.getDataColumn
import app.util.loadImageWithoutCache
import app.util.profilePictureUrl
import app.util.shakeView
import com.google.android.material.textfield.TextInputLayout
import com.valsavia.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class EditProfileFragment : Fragment(), EditProfilePresenter.EditProfileView {

    lateinit var inputFullNameWrapper: TextInputLayout
    lateinit var inputMobileWrapper: TextInputLayout
    lateinit var inputEmailWrapper: TextInputLayout
    private lateinit var epSubmit: Button
    private lateinit var changeProfileText: TextView
    private lateinit var profileImage: CircleImageView
    private lateinit var profilePicProcessDialog: ProgressDialog
    private var activityListener: ActivityListener? = null
    /**
     * Built when the fragment is constructed, with this fragment as its view. onDestroy cancels
     * its job and sets its view to null, so the presenter no longer holds this fragment.
     */
    @JvmField val presenter: EditProfilePresenter = EditProfilePresenter(this,
            EditProfileSource(UserProfileSource()))
    /**
     * Indexes: 0 is email, 1 is full name, 2 is mobile, matching the FieldWatcher indexes and
     * findInvalidInput. A false entry means that field's last validation failed.
     */
    @JvmField val validityFlags: BooleanArray = BooleanArray(3) { true }

    companion object {
        /**
         * The listener is kept only in a field and not in the arguments Bundle. Every use goes
         * through ?., so nothing happens when it is null.
         */
        fun newInstance(activityListener: ActivityListener?): EditProfileFragment {
            val fragment = EditProfileFragment()
            fragment.activityListener = activityListener
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityListener?.setTitle("Edit profile")
    }

    override fun onDestroy() {
        with(presenter) {
            // Cancelling the job stops the presenter's coroutines. This has to happen before the
            // view reference is dropped.
            job.cancel()
            view = null
        }
        // Stops any picture upload that onActivityResult launched on coroutineScope.
        parentJob.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_edit_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inputEmailWrapper = view.findViewById(R.id.ep_input_email_wrapper)
        inputFullNameWrapper = view.findViewById(R.id.ep_input_fullname_wrapper)
        inputMobileWrapper = view.findViewById(R.id.ep_input_mob_wrapper)
        epSubmit = view.findViewById(R.id.ep_submit)
        changeProfileText = view.findViewById(R.id.ep_change_dp_text)
        profileImage = view.findViewById(R.id.edit_profile_dp)
        profilePicProcessDialog = ProgressDialog(context)

        with (inputFullNameWrapper) {
            // If preferences are missing or the key is unset, the field starts empty.
            editText?.setText(PrefsHolder.prefs?.getString(UserDataKey.UserFullName.name, "") ?: "")
        }

        with (inputEmailWrapper) {
            editText?.setText(PrefsHolder.prefs?.getString(UserDataKey.UserEmail.name, "") ?: "")
        }

        // -1L marks "no stored number". The field is then shown empty and index 2 is marked
        // invalid, so findInvalidInput shakes it before the user types anything. A stored
        // 9876543210 is shown as "9876543210".
        val value = PrefsHolder.prefs?.getLong(UserDataKey.UserMobileNumber.name, -1L) ?: -1L
        val valueToShow = if (value == -1L) {
            validityFlags[2] = false; ""
        } else value.toString()

        inputMobileWrapper.editText?.setText(valueToShow)
        profileImage.loadImageWithoutCache(profilePictureUrl())

        // Each index passed here matches the validityFlags slot for that field.
        inputEmailWrapper.editText?.addTextWorker(callback = FieldWatcher(0, this))
        inputFullNameWrapper.editText?.addTextWorker(callback = FieldWatcher(1, this))
        inputMobileWrapper.editText?.addTextWorker(callback = FieldWatcher(2, this))
        epSubmit.setOnClickListener(SubmitClickListener(this))
        changeProfileText.setOnClickListener(onImageClick)
        profileImage.setOnClickListener(onImageClick)
    }

    /**
     * The initializer runs at construction, so it is set before onViewCreated attaches it to both
     * views.
     */
    private val onImageClick: (View) -> Unit = ViewClickFunction(this) as (View) -> Unit

    fun showPictureOptions() {
        val items = arrayOf("Upload profile picture", "Remove profile picture", "Cancel")
        val builder = AlertDialog.Builder(context)
        builder.setItems(items, DialogButtonListener(this))
        builder.show()
    }

    /**
     * onActivityResult handles request code 225 only, and the picker offers only image/jpeg.
     */
    fun pickImage() {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        getIntent.run { type = "image/jpeg" }
        startActivityForResult(getIntent, 225)
    }

    fun requestUserForReadStoragePermission() {
        // With no activity attached, nothing happens. If the permission is already granted, the
        // picker opens at once. Otherwise the answer arrives in onRequestPermissionsResult under
        // code 226.
        activity?.let {
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                pickImage()
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 226)
            }
        }
    }

    fun removeUserProfilePicture() {
        with(presenter) {
            // Runs on the presenter's scope and exceptionHandler, not on this fragment's
            // coroutineScope.
            scope.launch(exceptionHandler) { RemovePictureAction(presenter).invoke() }
        }
    }

    fun showPicUploadProgress() {
        // The dialog cannot be cancelled, so it stays on screen until hidePicUploadProgress
        // dismisses it.
        profilePicProcessDialog.setCancelable(false)
        profilePicProcessDialog.setMessage("Uploading profile picture")
        profilePicProcessDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        profilePicProcessDialog.show()
    }

    fun hidePicUploadProgress() {
        profilePicProcessDialog.dismiss()
    }

    fun refreshUserProfilePic() {
        profileImage.loadImageWithoutCache(profilePictureUrl())
        activityListener?.updateUserProfile()
    }

    // Shakes every field whose last validation failed
    fun findInvalidInput() {
        if (!validityFlags[0]) inputEmailWrapper.shakeView()
        if (!validityFlags[1]) inputFullNameWrapper.shakeView()
        if (!validityFlags[2]) inputMobileWrapper.shakeView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 226) {
            // An empty grantResults, as when the request is interrupted, counts as a denial.
            // Granting repeats pickImage's steps.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val getIntent = Intent(Intent.ACTION_GET_CONTENT)
                getIntent.run { type = "image/jpeg" }
                startActivityForResult(getIntent, 225)
            } else showToast("Permission is needed for this action")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null Intent or a null Uri ends the method, and so does any other request code or a
        // result that is not OK.
        data?.data?.let {
            if (requestCode == 225 && resultCode == Activity.RESULT_OK) {
                context.run {
                    val path: String? = if (DocumentsContract.isDocumentUri(this, it)) {
                        when (it.authority) {
                            "com.android.externalstorage.documents" -> {
                                val docId = DocumentsContract.getDocumentId(it)
                                // "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"] and
                                // gives "<external storage>/DCIM/a.jpg". A non-primary volume
                                // gives null.
                                val split = docId.split(":")

                                if ("primary".equals(split[0], ignoreCase = true) && split.size > 1)"${Environment.getExternalStorageDirectory()}/${split[1]}" else null
                            }
                            "com.android.providers.downloads.documents" -> {
                                val id = DocumentsContract.getDocumentId(it)
                                // An id such as "raw:/storage/.../a.jpg" holds the path itself; any
                                // other id that is not a number gives no path.
                                if (id.startsWith("raw:")) id.removePrefix("raw:")
                                else id.toLongOrNull()?.let { number ->
                                    val uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), number)
                                    getDataColumn(this, uri, null, null)
                                }
                            }
                            "com.android.providers.media.documents" -> {
                                val id = DocumentsContract.getDocumentId(it)
                                val split = id.split(":")
                                // "image:42" has prefix "image", which falls to the images table
                                // and is queried with _id=42. Every prefix other than video or
                                // audio is looked up as an image.
                                val contentUri = when(split[0]) {
                                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                    else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                }
                                getDataColumn(this, contentUri, "_id=?", arrayOf(split[1]))
                            }
                            else -> null
                        }
                    } else {
                        if ("content".equals(it.scheme, ignoreCase = true))
                            // For a Google Photos content Uri, the last path segment is taken as
                            // the path. Other content Uris are queried through getDataColumn, a
                            // file Uri gives its path directly, and any other scheme gives null.
                            if ("com.google.android.apps.photos.content" == it.authority) it.lastPathSegment else getDataColumn(this, it, null, null)
                        else if ("file".equals(it.scheme, ignoreCase = true)) it.path else null
                    }

                    // When no path could be resolved, nothing is uploaded. Otherwise the file is
                    // wrapped as form data under the field name "picture".
                    path?.run {
                        val file = File(this)
                        val requestFile = RequestBody.create(MultipartBody.FORM, file)
                        val part = MultipartBody.Part.createFormData("picture", file.name, requestFile)
                        // The upload runs on coroutineScope with the presenter's exceptionHandler,
                        // so cancelling parentJob in onDestroy cancels it.
                        coroutineScope.launch(presenter.exceptionHandler) { UploadPictureCoroutine(this@EditProfileFragment, part).invoke() }
                    }
                }
            }
        }
    }

    override fun showLoading() {
        // The button text set here is put back to save_changes by showTechnicalError,
        // onSubmitComplete and showSubmitError.
        epSubmit.text = getString(R.string.processing)
    }

    override fun hideLoading() {
        // Tells the listener to update the profile with true, then shows a fixed drawable in the
        // profile image.
        activityListener?.updateUserProfile(true)
        profileImage.setImageResource(R.drawable.rupee_icon)
    }

    /**
     * Because this is a SupervisorJob, one failed upload does not cancel the scope or other
     * uploads. Work runs on the main thread.
     */
    private val parentJob = SupervisorJob()
    private val coroutineScope = CoroutineScope(parentJob + Dispatchers.Main)

    fun showToast(text: String?) {
        // If the fragment is detached, context is null and no toast is shown.
        context?.run { Toast.makeText(this, text, Toast.LENGTH_LONG).show() }
    }

    override fun showTypedError(fieldType: FieldType) {
        // EMPTY applies to the full name field, index 1. Any other FieldType returns without
        // changing anything.
        val wrapper = when (fieldType) {
            FieldType.EMAIL -> {
                validityFlags[0] = false
                inputEmailWrapper.error = getString(R.string.enter_valid_email)
                inputEmailWrapper
            }
            FieldType.MOBILE -> {
                validityFlags[2] = false
                inputMobileWrapper.error = getString(R.string.number_not_valid)
                inputMobileWrapper
            }
            FieldType.EMPTY -> {
                validityFlags[1] = false
                inputFullNameWrapper.error = getString(R.string.should_not_be_empty, "Full name")
                inputFullNameWrapper
            }
            else -> return
        }

        // Turns on the error display of whichever wrapper was chosen above.
        with(wrapper) { isErrorEnabled = true }
    }

    override fun showNoChanges() {
        showToast(getString(R.string.no_values_changed))
    }

    override fun showTechnicalError() {
        epSubmit.text = getString(R.string.save_changes)
        showToast("Some technical error occurred")
    }

    override fun onSubmitComplete() {
        epSubmit.text = getString(R.string.save_changes)
        showToast("Changes saved")
    }

    override fun showNoInternet() {
        showToast("No internet")
    }

    override fun showSubmitError(text: String) {
        epSubmit.text = getString(R.string.save_changes)
        showToast(text)
    }

    override fun clearTypedError(fieldType: FieldType) {
        // Does the reverse of showTypedError: it restores the flag, so findInvalidInput no longer
        // shakes that field.
        val wrapper = when (fieldType) {
            FieldType.EMAIL -> {
                validityFlags[0] = true
                inputEmailWrapper.error = null
                inputEmailWrapper
            }
            FieldType.MOBILE -> {
                validityFlags[2] = true
                inputMobileWrapper.error = null
                inputMobileWrapper
            }
            FieldType.EMPTY -> {
                validityFlags[1] = true
                inputFullNameWrapper.error = null
                inputFullNameWrapper
            }
            else -> return
        }

        // Hides the error display of the chosen wrapper, with the same FieldType mapping as
        // showTypedError.
        with(wrapper) { isErrorEnabled = false }
    }
}
