/*
 * Two helpers: one formats an amount as a dotted VND string. The other streams a response body
 * into the public Downloads folder and registers the file with the system DownloadManager. The
 * writer reports success or failure as a Boolean rather than throwing.
 */
package vn.briveren.digo.citizens.helper

import android.app.DownloadManager
import android.content.Context
import android.os.Environment

import com.orhanobut.logger.Logger

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import okhttp3.ResponseBody

/**
 * Groups digits in threes from the right. For 1234567, the reversed text "7654321" gets a dot
 * before indices 3 and 6, giving "765.432.1", and reversing that gives "1.234.567 (VNĐ)".
 */
fun formatVND(costnum: Int): String {
    val costStr =
        costnum.toString().reversed().foldIndexed("") { index, acc, ch ->
            if (index % 3 == 0 && index != 0) {
                "$acc.$ch"
            } else {
                "$acc$ch"
            }
        }.reversed()
    return "$costStr (VNĐ)"
}

fun writeResponseBodyToDisk(context: Context, body: ResponseBody, filename: String): Boolean {
    return try {
        val downloadDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(
            downloadDir.toString() + "/" + filename
        )
        // Rejects any filename whose canonical path leaves the Downloads folder, such as "../x",
        // and returns false before anything is written.
        if (!file.canonicalPath.startsWith(downloadDir.canonicalPath + File.separator)) {
            return false
        }
        Logger.e(file.absolutePath)
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            val buffer = ByteArray(4096)
            inputStream = body.byteStream()
            outputStream = FileOutputStream(file)
            // Copies in 4096-byte chunks until read returns -1 at end of stream. Only the bytes
            // actually read are written each time.
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            outputStream.flush()

            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Lists the finished file as a completed download with the MIME type fixed to
            // application/json. The last argument asks for a visible notification.
            downloadManager.addCompletedDownload(
                file.name,
                file.name,
                true,
                "application/json",
                file.absolutePath,
                file.length(),
                true
            )
            true
        } catch (e: Exception) {
            println(e.toString())
            false
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    } catch (e: Exception) {
        println(e.toString())
        false
    }
}
