package net.telrinix.app.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.telrinix.app.models.AppItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Persists every download the user starts, newest first. */
object DownloadsManager {

    private const val PREFS = "telrinix_downloads"
    private const val KEY   = "downloads_json"

    private val gson = Gson()

    /**
     * The app is stored as serialized at record time, so later catalog changes do not update it.
     */
    data class DownloadEntry(
        val app: AppItem,
        val date: String  // formatted as "MMM d, yyyy h:mm a"
    )

    /**
     * Missing or unparseable JSON yields an empty list, so the next record() overwrites the stored
     * data.
     */
    private fun load(context: Context): MutableList<DownloadEntry> {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY, null) ?: return mutableListOf()
        return try {
            gson.fromJson(json, object : TypeToken<MutableList<DownloadEntry>>() {}.type)
                ?: mutableListOf()
        } catch (e: Exception) { mutableListOf() }
    }

    /** Records a started download for the given app. */
    fun record(context: Context, app: AppItem) {
        val list = load(context)
        // Remove existing entry for the same app so it moves to top
        list.removeAll { it.app.id == app.id }
        // Locale.ENGLISH keeps month names and AM/PM fixed whatever the device locale.
        val date = SimpleDateFormat("MMM d, yyyy h:mm a", Locale.ENGLISH).format(Date())
        list.add(0, DownloadEntry(app, date))
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(KEY, gson.toJson(list)).apply()
    }

    fun all(context: Context): List<DownloadEntry> = load(context)
}
