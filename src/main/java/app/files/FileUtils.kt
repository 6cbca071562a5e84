package app.files

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {


    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
        // Copies in 8192-byte chunks until read returns -1 at end of stream; neither stream is
        // closed here, so callers own both.
        val buffer = ByteArray(8192)
        var read: Int
        while (inputStream.read(buffer).also { read = it } > 0) {
            outputStream.write(buffer, 0, read)
        }
    }

    /**
     * get the extension of a file.
     *
     * @param context The context
     * @param uri The Uri to query.
     * @return The extension of the given uri
     */
    fun getFileExtension(context: Context, uri: Uri): String? {
        val fileExtension: String?
        fileExtension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            val path = uri.path
            if (path != null) MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString()) else null
        }
        return fileExtension
    }


    /**
     * Copies the content behind the uri into a file in the cache directory.
     * Errors while copying are only logged; the (possibly incomplete) file is still returned.
     */
    fun getFileFromContentUri(context: Context, uri: Uri, isForceAppend: Boolean): File {
        // A missing extension becomes an empty string, so the name still ends with a dot.
        val extension = getFileExtension(context, uri) ?: ""
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // Without isForceAppend every call uses the same name and overwrites the previous copy;
        // with it, a seconds-resolution timestamp of the form yyyyMMdd_HHmmss makes names distinct
        // except for calls within the same second.
        val fileName = "temp_file_" + (if (isForceAppend) timeStamp else "") + "." + extension
        val tempFile = File(context.cacheDir, fileName)
        tempFile.createNewFile()
        var fos: FileOutputStream? = null
        var inputStream: InputStream? = null
        try {
            // Opening the stream truncates any existing file of that name, so stale content from
            // an earlier copy never survives.
            fos = FileOutputStream(tempFile)
            inputStream = context.contentResolver.openInputStream(uri)
            // A null stream from the resolver leaves the file empty rather than failing.
            if (inputStream != null) {
                copyStream(inputStream, fos)
            }
            fos.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closed in the finally block so both streams are released even after a caught copy
            // error.
            inputStream?.close()
            fos?.close()
        }
        return tempFile
    }


    fun getFilePath(context: Context, uri: Uri, uniqueName: Boolean): String {
        val path = uri.path
        return if (path != null && path.contains("file://")) {
            path
        } else getFileFromContentUri(context, uri, uniqueName).path
    }
}
