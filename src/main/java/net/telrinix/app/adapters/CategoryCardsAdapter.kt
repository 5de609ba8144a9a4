/*
 * Shows category sections as cards with a cycling gradient, the section name, an app count and up
 * to three icon previews, and passes a tapped section to onCategoryClick. submit replaces the list
 * and rebinds every card. The previews are plain ImageViews built on each bind inside the
 * iconsPreview row.
 */
package net.telrinix.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.telrinix.app.R
import net.telrinix.app.models.AppSection

class CategoryCardsAdapter(
    private val onCategoryClick: (AppSection) -> Unit
) : RecyclerView.Adapter<CategoryCardsAdapter.Holder>() {

    private val sections = mutableListOf<AppSection>()
    private val gradients = intArrayOf(
        R.drawable.gradient_blue,
        R.drawable.gradient_orange,
        R.drawable.gradient_red,
        R.drawable.gradient_green,
        R.drawable.gradient_purple
    )

    fun submit(list: List<AppSection>) {
        sections.clear()
        sections.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category_card, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val section = sections[position]
        val ctx = holder.itemView.context

        // The gradient cycles by position, e.g. position 7 gets 7 % 5 = 2, gradient_red.
        holder.root.setBackgroundResource(gradients[position % gradients.size])
        holder.tvName.text = section.name
        holder.tvCount.text = "${section.apps.size} تطبيقًا"

        // A recycled card still holds the previous section's previews, so they are removed before
        // new ones are added.
        holder.iconsPreview.removeAllViews()
        // Icons are 36dp with 4dp gaps. At density 3.0 that is 108px and 12px, truncated by toInt.
        val sizePx = (36 * ctx.resources.displayMetrics.density).toInt()
        val gapPx = (4 * ctx.resources.displayMetrics.density).toInt()

        // Shows at most three icons, and fewer or none when the section has fewer apps. Each icon
        // gets the start margin, the first included.
        section.apps.take(3).forEach { app ->
            val iv = ImageView(ctx)
            val lp = LinearLayout.LayoutParams(sizePx, sizePx)
            lp.marginStart = gapPx
            iv.layoutParams = lp
            iv.setBackgroundResource(R.drawable.bg_app_chip)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP

            Glide.with(ctx)
                .load(app.getFullIconUrl("https://apps.example/uploads/"))
                .placeholder(R.drawable.ic_app_placeholder)
                .error(R.drawable.ic_app_placeholder)
                .into(iv)

            holder.iconsPreview.addView(iv)
        }

        holder.itemView.setOnClickListener { onCategoryClick(section) }
    }

    override fun getItemCount(): Int = sections.size

    inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val root: View = v.findViewById(R.id.cardRoot)
        val tvName: TextView = v.findViewById(R.id.tvCatName)
        val tvCount: TextView = v.findViewById(R.id.tvCatCount)
        val iconsPreview: LinearLayout = v.findViewById(R.id.iconsPreview)
    }
}
