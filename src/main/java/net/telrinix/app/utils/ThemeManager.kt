/*
 * Turns the current ThemeData into ready-to-use values: hex colors become ints with fixed
 * fallbacks, shape sizes are scaled by device density, and home sections are ordered and filtered.
 * Until load gets a non-null ThemeData, the default ThemeData() applies. Every getter reads theme
 * afresh, so it reflects the latest load.
 */
package net.telrinix.app.utils

import android.content.Context
import android.graphics.Color
import net.telrinix.app.models.ThemeData

/**
 * مصدر الهوية البصرية القابلة لإعادة الضبط، مع ألوان احتياطية
 * عند أي نقص أو قيمة غير صالحة.
 */
object ThemeManager {

    var theme: ThemeData = ThemeData()
        private set

    // ─── الألوان (نص HEX → int، بلا رمي استثناءات) ────────────────
    private fun parse(hex: String, fallback: Int): Int = try {
        Color.parseColor(hex)
    } catch (_: Exception) {
        fallback
    }

    val primary get() = parse(theme.colors.primary, Color.parseColor("#00A3D7"))
    val secondary get() = parse(theme.colors.secondary, Color.parseColor("#22C55E"))
    val background get() = parse(theme.colors.background, Color.parseColor("#F5F7FA"))
    val card get() = parse(theme.colors.card, Color.WHITE)
    val textPrimary get() = parse(theme.colors.textPrimary, Color.parseColor("#1A2232"))
    val textSecondary get() = parse(theme.colors.textSecondary, Color.parseColor("#64748B"))

    // ─── الشكل (يُحوَّل هنا بالكثافة الحقيقية للجهاز) ──────────────
    fun cornerRadiusPx(context: Context): Float {
        // Clamped to 0..32 dp, so a value of 40 at density 2.0 gives 32 × 2 = 64 px.
        val dp = theme.shape.cornerRadius.coerceIn(0, 32)
        return dp * context.resources.displayMetrics.density
    }

    fun iconSizeDp(): Int = when (theme.shape.iconSize) {
        "small" -> 44
        "large" -> 64
        else -> 54
    }

    /**
     * Truncated, so 54 dp at density 2.75 is 148.5, giving 148 px.
     */
    fun iconSizePx(context: Context): Int =
        (iconSizeDp() * context.resources.displayMetrics.density).toInt()

    // ─── الترتيب والإظهار ─────
    fun visibleSections(): List<String> {
        val hidden = theme.home.hiddenSections
        // Keeps the order of sectionsOrder; names listed in hiddenSections drop out.
        return theme.home.sectionsOrder.filter { it !in hidden }
    }

    fun itemsPerSection(): Int = theme.home.itemsPerSection.coerceIn(3, 12)

    fun load(t: ThemeData?) {
        // A null argument leaves the current theme unchanged.
        if (t != null) theme = t
    }
}
