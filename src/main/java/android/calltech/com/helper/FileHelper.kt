package android.calltech.com.helper

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

/**
 * Builds the multipart "image" part that the picture uploads send.
 */
class FileHelper {

    fun createFile(path: String): File = File(path)

    fun createRequestBody(file: File): RequestBody = RequestBody.create(MediaType.parse("image/*"), file)

    fun createPart(file: File, body: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData("image", file.name, body)
}
