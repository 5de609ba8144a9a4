/*
 * Binds a fixed list of apps, given once to the constructor, into cards with icon, name,
 * description, version and size, and reports taps through onItemClick. It has no submit method, so
 * showing other data needs a new adapter.
 */
package net.telrinix.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.telrinix.app.R
import net.telrinix.app.models.AppItem

class AppsAdapter(
    private val apps: List<AppItem>,
    private val onItemClick: (AppItem) -> Unit
) : RecyclerView.Adapter<AppsAdapter.AppViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_app, parent, false)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = apps[position]
        holder.tvName.text = app.appName
        // A null description shows as empty text, so a recycled view does not keep the previous
        // app's text.
        holder.tvDescription.text = app.description ?: ""
        holder.tvVersion.text = "v${app.version}"
        holder.tvSize.text = app.formattedSize

        // Only apps with a non-empty icon URL go to Glide.
        if (!app.iconUrl.isNullOrEmpty()) {
            Glide.with(holder.itemView.context)
                .load(app.getFullIconUrl("https://apps.example/uploads/"))
                .placeholder(R.drawable.ic_app_placeholder)
                .error(R.drawable.ic_app_placeholder)
                .into(holder.ivIcon)
        } else {
            // Clearing first cancels any request still loading into this recycled view, so an
            // earlier app's icon cannot land after the placeholder is set.
            Glide.with(holder.itemView.context).clear(holder.ivIcon)
            holder.ivIcon.setImageResource(R.drawable.ic_app_placeholder)
        }

        // Reassigned on each bind so the tap reports the app now shown.
        holder.itemView.setOnClickListener { onItemClick(app) }
    }

    override fun getItemCount(): Int = apps.size

    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_app_icon)
        val tvName: TextView = itemView.findViewById(R.id.tv_app_name)
        val tvDescription: TextView = itemView.findViewById(R.id.tv_app_description)
        val tvVersion: TextView = itemView.findViewById(R.id.tv_app_version)
        val tvSize: TextView = itemView.findViewById(R.id.tv_app_size)
    }
}
