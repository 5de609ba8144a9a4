/*
 * Checks that toggle adds an app and returns true, then removes it on a second call and returns
 * false. Meanwhile all returns the whole stored AppItem and keeps the other favorite.
 */
package net.telrinix.app.utils

import net.telrinix.app.models.AppItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoritesManagerTest {

    @Test fun toggleAddsThenRemovesAndKeepsTheWholeApp() {
        val context = RuntimeEnvironment.getApplication()
        val app = AppItem(id = 7, appName = "Kids Letters", version = "2.0.0")
        assertTrue(FavoritesManager.toggle(context, app))
        assertTrue(FavoritesManager.toggle(context, AppItem(id = 8, appName = "Math Quiz")))
        // The result must equal the item given to toggle, version included, which shows that more
        // than the id is kept.
        assertEquals(app, FavoritesManager.all(context).first { it.id == 7 })
        assertFalse(FavoritesManager.toggle(context, app))
        assertFalse(FavoritesManager.isFavorite(context, 7))
        assertEquals(listOf(8), FavoritesManager.all(context).map { it.id })
    }
}
