package net.telrinix.app.adapters

import android.widget.FrameLayout
import net.telrinix.app.R
import net.telrinix.app.models.AppItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Checks that rebinding a recycled row clears an icon left over from the previous app. The test
 * drives the adapter by hand. One holder is bound to an app with an icon URL and given another
 * drawable, as if that icon had loaded. It is then bound to an app without an icon, which must
 * show the placeholder resource.
 */
@RunWith(RobolectricTestRunner::class)
class AppsAdapterTest {

    @Test fun aRowReboundToAnAppWithoutIconShowsThePlaceholder() {
        val apps = listOf(AppItem(1, "Movie Box", iconUrl = "moviebox.png"), AppItem(2, "Music Wave"))
        val adapter = AppsAdapter(apps) {}
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        // As when the first app's icon has arrived.
        holder.ivIcon.setImageResource(R.drawable.ic_heart)
        // Reuses the same holder, as RecyclerView does when it recycles a row.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(R.drawable.ic_app_placeholder, shadowOf(holder.ivIcon.drawable).createdFromResId)
    }
}
