/*
 * Tests CatalogCache against the stub server. A fetched catalog is returned again as the same
 * object, with no new apps call, unless force is passed. A token the server never issued raises
 * CatalogHttpException carrying the HTTP code, and nothing is cached.
 */
package net.telrinix.app.utils

import kotlinx.coroutines.runBlocking
import net.telrinix.app.loggedIn
import net.telrinix.app.stub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogCacheTest {

    @Before fun clear() { stub(); CatalogCache.clear() }

    /**
     * Counts the "apps" actions that the stub recorded, one for each catalog fetch.
     */
    private fun fetches() = stub().actions.count { it == "apps" }

    @Test fun reusesTheFetchedCatalogUnlessForced() = runBlocking {
        val token = loggedIn().bearerToken
        val before = fetches()
        val first = CatalogCache.get(token)
        assertEquals(10, first.apps.size)
        assertEquals(4, first.sections.size)
        assertSame(first, CatalogCache.get(token))
        assertEquals(before + 1, fetches())
        CatalogCache.get(token, force = true)
        assertEquals(before + 2, fetches())
    }

    @Test fun aFailedFetchCarriesTheHttpCodeAndCachesNothing() = runBlocking {
        try {
            CatalogCache.get("Bearer not-issued")
            fail()
        } catch (e: CatalogHttpException) {
            assertEquals(401, e.code)
        }
        assertEquals(null, CatalogCache.cached())
    }
}
