/*
 * Shows a replaceable list of apps as themed rows with icon, name, meta line, favorite heart and
 * status pill. Each row's state is worked out at bind time from InstalledApps, FavoritesManager
 * and ThemeManager rather than stored. Row and pill taps go to the constructor callbacks, while
 * the heart toggles the favorite itself.
 */
package net.telrinix.app.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.telrinix.app.R
import net.telrinix.app.models.AppItem
import net.telrinix.app.utils.FavoritesManager
import net.telrinix.app.utils.InstalledApps
import net.telrinix.app.utils.ThemeManager

/**
 * Generic row-list adapter.
 *
 * Per-row state (download-pill color/label, favorite heart, meta text) is all
 * derived internally from the installed-version check + favorites manager +
 * ThemeManager colors.
 */
class AppRowsAdapter(
    private val onItemClick: (AppItem) -> Unit,
    private val onDownloadClick: (AppItem) -> Unit
) : RecyclerView.Adapter<AppRowsAdapter.Holder>() {

    private val apps = mutableListOf<AppItem>()
    // Optional per-row meta text override keyed by app id
    private val metaOverrides = mutableMapOf<Int, String>()

    /**
     * Replaces both the apps and the meta overrides. Since meta defaults to empty, a call without
     * it drops any earlier overrides. notifyDataSetChanged rebinds every row because there is no
     * diffing.
     */
    fun submit(list: List<AppItem>, meta: Map<Int, String> = emptyMap()) {
        apps.clear(); apps.addAll(list)
        metaOverrides.clear(); metaOverrides.putAll(meta)
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean = apps.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_update_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = apps[position]
        val ctx = holder.itemView.context
        // Colors and radius are read from ThemeManager on every bind, so a theme change shows once
        // rows are rebound.
        val r = ThemeManager.cornerRadiusPx(ctx)

        // Solid row surface
        holder.itemView.background = GradientDrawable().apply {
            cornerRadius = r
            setColor(ThemeManager.card)
        }
        holder.tvName.setTextColor(ThemeManager.textPrimary)
        holder.tvMeta.setTextColor(ThemeManager.textSecondary)

        // Because hasUpdate is checked first below, an installed but outdated app gets the update
        // label and the secondary color. Only a non-null installed version with no update gets the
        // installed label.
        val installed    = InstalledApps.installedVersion(ctx, app.bundleId)
        val hasUpdate    = InstalledApps.isUpdateAvailable(installed, app.version)

        // Download / status pill
        holder.btnGet.text = when {
            hasUpdate        -> "تحديث"
            installed != null-> "مثبّت"
            else             -> "تنزيل"
        }
        holder.btnGet.background = GradientDrawable().apply {
            // The pill radius is 50dp in pixels, e.g. 100px at density 2.0.
            cornerRadius = ctx.resources.displayMetrics.density * 50f
            setColor(if (hasUpdate) ThemeManager.secondary else ThemeManager.primary)
        }

        holder.tvName.text = app.appName
        // An override for the app id wins. Otherwise an update row shows the installed version,
        // then the new one (v1.2, then v1.3), and any other row shows version and formatted size.
        holder.tvMeta.text = metaOverrides[app.id] ?: if (hasUpdate)
            "مثبّت v$installed ← الجديد v${app.version}" else "v${app.version} · ${app.formattedSize}"

        Glide.with(ctx)
            .load(app.getFullIconUrl("https://apps.example/uploads/"))
            .placeholder(R.drawable.ic_app_placeholder)
            .error(R.drawable.ic_app_placeholder)
            .into(holder.ivIcon)

        // Favorite heart — filled when favorited, outline otherwise
        renderHeart(holder, ctx, app)
        // Listeners are set again on every bind because holders are recycled, and each lambda
        // captures the app bound now.
        holder.ivFav.setOnClickListener { toggleFavorite(ctx, app, holder, it) }

        holder.btnGet.setOnClickListener { onDownloadClick(app) }
        holder.itemView.setOnClickListener { onItemClick(app) }
    }

    private fun renderHeart(holder: Holder, ctx: Context, app: AppItem) {
        holder.ivFav.setImageResource(
            if (FavoritesManager.isFavorite(ctx, app.id)) R.drawable.ic_heart
            else R.drawable.ic_heart_outline
        )
    }

    /**
     * Toggles the favorite, then re-reads the stored state to redraw just this heart without
     * notifying the adapter.
     */
    private fun toggleFavorite(ctx: Context, app: AppItem, holder: Holder, view: View) {
        FavoritesManager.toggle(ctx, app)
        renderHeart(holder, ctx, app)
    }

    override fun getItemCount(): Int = apps.size

    inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val ivIcon: ImageView = v.findViewById(R.id.ivIcon)
        val tvName: TextView  = v.findViewById(R.id.tvName)
        val tvMeta: TextView  = v.findViewById(R.id.tvMeta)
        val ivFav: ImageView  = v.findViewById(R.id.ivFav)
        val btnGet: TextView  = v.findViewById(R.id.btnGet)
    }
}
