package net.telrinix.app.utils

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.telrinix.app.api.RetrofitClient
import net.telrinix.app.models.AppItem
import net.telrinix.app.models.AppSection

/**
 * Shared in-memory catalog so callers reuse one network fetch of the app list
 * and its `sections` metadata instead of each fetching independently.
 *
 * Cached for a few minutes (avoid serving stale data forever while still
 * collapsing rapid repeated requests into one).
 */
object CatalogCache {

    data class Data(val apps: List<AppItem>, val sections: List<AppSection>)

    private const val TTL_MS = 5 * 60 * 1000L // 5 minutes

    private var data: Data? = null
    private var fetchedAt: Long = 0L

    /**
     * Valid for TTL_MS after the last fetch. For example, fetched at t=0, a call at t=299999 hits
     * the cache and one at t=300000 returns null.
     */
    fun cached(): Data? =
        if (data != null && System.currentTimeMillis() - fetchedAt < TTL_MS) data else null

    private val mutex = Mutex()

    /**
     * Returns the catalog, fetching from the network on a cache miss.
     * Concurrency-safe: callers hitting a cold cache at the same time
     * wait for one fetch instead of each issuing their own — the second
     * caller re-checks the cache after acquiring the lock.
     *
     * @param force bypass the TTL cache.
     */
    suspend fun get(token: String, force: Boolean = false): Data {
        if (!force) cached()?.let { return it }
        mutex.withLock {
            // Checked again under the lock so callers that queued behind a fetch reuse its result
            // instead of fetching again.
            if (!force) cached()?.let { return it }
            val response = RetrofitClient.api.getApps(token)
            if (!response.isSuccessful) {
                // Typed so the caller can read the HTTP status code.
                throw CatalogHttpException(response.code())
            }
            val body = response.body()
            // A successful response with a null body or missing fields is cached as empty lists,
            // not treated as an error.
            val fresh = Data(body?.data ?: emptyList(), body?.sections ?: emptyList())
            data = fresh
            fetchedAt = System.currentTimeMillis()
            return fresh
        }
    }

    /**
     * Zeroing both fields makes cached() return null until the next get().
     */
    fun clear() {
        data = null
        fetchedAt = 0L
    }
}
