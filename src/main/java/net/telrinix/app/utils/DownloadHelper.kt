/*
 * Starts an app download by asking the API for a URL, tagged with this device's model and Android
 * version. It then makes that URL absolute and hands it to the system DownloadManager, recording
 * it with DownloadsManager once it is enqueued. Errors end in a short toast rather than an
 * exception.
 */
package net.telrinix.app.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import net.telrinix.app.BuildConfig
import net.telrinix.app.api.RetrofitClient
import net.telrinix.app.models.AppItem
import net.telrinix.app.models.DownloadRequest

/** Shared download logic. */
object DownloadHelper {

    /** Runs the API call then hands the resolved URL to DownloadManager +
     *  records in DownloadsManager + toasts. */
    suspend fun download(context: Context, session: SessionManager, app: AppItem) {
        try {
            val response = RetrofitClient.api.downloadApp(
                session.bearerToken,
                DownloadRequest(app.id, DeviceUtils.deviceModel, DeviceUtils.androidVersion)
            )
            val rawUrl = response.body()?.downloadUrl
            // All three checks must pass: an HTTP error, a body whose success flag is not true, or
            // an empty URL each stop here without enqueuing anything.
            if (!response.isSuccessful || response.body()?.success != true || rawUrl.isNullOrEmpty()) {
                Toast.makeText(context, "فشل بدء التحميل", Toast.LENGTH_SHORT).show()
                return
            }
            // Relative paths are joined to BuildConfig.UPLOAD_URL after leading slashes are
            // stripped, so "/files/a.apk" and "files/a.apk" resolve alike; a value starting with
            // "http" is used as is.
            val url = if (rawUrl.startsWith("http")) rawUrl
                      else BuildConfig.UPLOAD_URL + rawUrl.trimStart('/')
            // Recorded only when DownloadManager took the request.
            if (enqueue(context, url, app)) DownloadsManager.record(context, app)
        } catch (e: Exception) {
            Toast.makeText(context, "خطأ في الاتصال", Toast.LENGTH_SHORT).show()
        }
    }

    private fun enqueue(context: Context, url: String, app: AppItem): Boolean {
        try {
            val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The file is saved under the URL's last path segment, falling back to app_<id>.apk
            // when the URL has no path.
            val fileName = Uri.parse(url).lastPathSegment ?: "app_${app.id}.apk"
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                setTitle(app.appName)
                setDescription("جاري تحميل التطبيق...")
                setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                setMimeType("application/vnd.android.package-archive")
            }
            dm.enqueue(request)
            Toast.makeText(context, "بدأ التحميل: ${app.appName}", Toast.LENGTH_SHORT).show()
            return true
        } catch (e: Exception) {
            Toast.makeText(context, "فشل التحميل: ${e.message}", Toast.LENGTH_SHORT).show()
            return false
        }
    }
}
