/*
 * Shows banner images and turns a tap into either an in-app open or an external view intent. Image
 * paths pass through resolveUrl before Glide loads them, and submit swaps the list and redraws all
 * rows.
 */
package net.telrinix.app.adapters

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.telrinix.app.databinding.ItemBannerBinding
import net.telrinix.app.models.BannerItem

class BannersAdapter(
    private val resolveUrl: (String) -> String,
    private val onOpenApp: (Int) -> Unit = {}
) : RecyclerView.Adapter<BannersAdapter.VH>() {

    private var items: List<BannerItem> = emptyList()

    fun submit(list: List<BannerItem>) { items = list; notifyDataSetChanged() }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        // Clips the image to the view's outline, so the background shape bounds it.
        holder.binding.ivBannerImage.clipToOutline = true
        Glide.with(holder.binding.ivBannerImage)
            .load(resolveUrl(item.image))
            .into(holder.binding.ivBannerImage)

        holder.binding.root.setOnClickListener {
            val link = item.link.trim()
            if (link.isEmpty()) return@setOnClickListener

            // Internal app refs look like "app:42" — hand them to onOpenApp
            // instead of firing an ACTION_VIEW intent.
            val appId = link.removePrefix("app:").toIntOrNull()
            // Both checks are needed. "app:42" opens app 42, while "app:abc" has no number and
            // falls through to the intent. A bare "42" parses but lacks the prefix, so it also
            // goes to the intent.
            if (link.startsWith("app:") && appId != null) {
                onOpenApp(appId)
                return@setOnClickListener
            }

            // Any failure, such as no activity handling the URI, is swallowed and the tap does
            // nothing.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                it.context.startActivity(intent)
            } catch (_: Exception) {
                // Invalid / unsupported link — ignore
            }
        }
    }

    inner class VH(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
