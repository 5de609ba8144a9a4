/*
 * Keeps favourite apps as one JSON map from app id to AppItem in a private SharedPreferences
 * entry. Every call reloads and reparses the whole map, and toggle writes all of it back, so there
 * is no in-memory copy to keep in sync.
 */
package net.telrinix.app.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.telrinix.app.models.AppItem

/** Persists favourited apps in SharedPreferences via Gson. */
object FavoritesManager {

    private const val PREFS = "telrinix_favorites"
    private const val KEY   = "favorites_json"

    private val gson = Gson()

    private fun load(context: Context): MutableMap<Int, AppItem> {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY, null) ?: return mutableMapOf()
        // Unparsable or null JSON yields an empty map, so a corrupt entry reads as no favourites
        // instead of throwing.
        return try {
            gson.fromJson(json, object : TypeToken<Map<Int, AppItem>>() {}.type) ?: mutableMapOf()
        } catch (e: Exception) { mutableMapOf() }
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so
     * the next load already sees the change.
     */
    private fun save(context: Context, map: Map<Int, AppItem>) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(KEY, gson.toJson(map)).apply()
    }

    fun isFavorite(context: Context, appId: Int): Boolean =
        load(context).containsKey(appId)

    /** @return true if the app is now favourited, false if it was removed. */
    fun toggle(context: Context, app: AppItem): Boolean {
        val map = load(context)
        return if (map.containsKey(app.id)) {
            map.remove(app.id)
            save(context, map)
            false
        } else {
            map[app.id] = app
            save(context, map)
            true
        }
    }

    fun all(context: Context): List<AppItem> = load(context).values.toList()
}
