/*
 * Tests the search screen: each test logs in, opens the main activity on the search destination
 * and fires the keyboard's search action on the text field. The tests check that a blank query
 * sends no search call, and that a query padded with spaces lists the matching apps. They also
 * check that tapping a row opens the detail screen with that app's id, and that a query with no
 * match shows a message quoting it. Leaving before the answer arrives must throw nothing.
 */
package net.telrinix.app.ui.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import net.telrinix.app.R
import net.telrinix.app.loggedIn
import net.telrinix.app.navController
import net.telrinix.app.openMain
import net.telrinix.app.rows
import net.telrinix.app.stub
import net.telrinix.app.text
import net.telrinix.app.thrownOnLeavingBeforeTheAnswerTo
import net.telrinix.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    @Test fun listsTheMatchesOpensOneAndSendsNoBlankQuery() {
        loggedIn()
        val activity = openMain(R.id.searchFragment)
        val field = activity.findViewById<EditText>(R.id.etSearch)
        // With the recorded actions cleared first, a "search" found afterwards could only come
        // from the blank query.
        stub().actions.clear()
        field.setText("   ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { true }
        assertFalse(stub().actions.contains("search"))

        // The spaces around the word must not stop it matching.
        field.setText(" channels ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val rows = activity.findViewById<RecyclerView>(R.id.rvSearchResults).rows(2)
        assertEquals(listOf("Live TV", "Sports Live"), rows.map { it.text(R.id.tv_app_name) })
        assertEquals("v5.0.2", rows[0].text(R.id.tv_app_version))
        assertEquals("25.0 MB", rows[0].text(R.id.tv_app_size))

        rows[0].performClick()
        waitUntil { activity.navController().currentDestination?.id == R.id.appDetailFragment }
        // The tapped first row, Live TV, must reach the detail destination with its id, 3, as the
        // app_id argument.
        assertEquals(3, activity.navController().currentBackStackEntry!!.arguments!!.getInt("app_id"))
    }

    @Test fun noMatchShowsTheEmptyText() {
        loggedIn()
        val activity = openMain(R.id.searchFragment)
        val field = activity.findViewById<EditText>(R.id.etSearch)
        field.setText("zzzz")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { activity.window.decorView.text(R.id.tvEmpty) == "لا توجد نتائج لـ \"zzzz\"" }
    }

    @Test fun leavingBeforeTheResultsAreShownThrowsNothing() {
        loggedIn()
        val activity = openMain(R.id.searchFragment)
        val field = activity.findViewById<EditText>(R.id.etSearch)
        field.setText("channels")
        // A null result means nothing was thrown when the screen was left while the search was
        // still waiting.
        assertNull(activity.thrownOnLeavingBeforeTheAnswerTo { field.onEditorAction(EditorInfo.IME_ACTION_SEARCH) })
    }
}
