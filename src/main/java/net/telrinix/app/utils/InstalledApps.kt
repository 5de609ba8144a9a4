package net.telrinix.app.utils

import android.content.Context
import kotlin.math.max

/**
 * أداة لمعرفة إصدار التطبيق المثبّت على الجهاز، ومقارنته بإصدار المتجر.
 */
object InstalledApps {

    /** إصدار التطبيق المثبّت (بحسب packageId) أو null إن لم يُثبّت. */
    fun installedVersion(context: Context, bundleId: String?): String? {
        // A null or blank id returns null without querying the package manager.
        if (bundleId.isNullOrBlank()) return null
        return try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(bundleId, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    /**
     * هل إصدار المتجر أحدث من المثبّت؟
     * يقارن أجزاء الرقم رقمياً (2.10 > 2.9)، ويتعامل مع أي صيغة أخرى
     * بمقارنة النص ككلّ.
     */
    fun isUpdateAvailable(installed: String?, store: String?): Boolean {
        if (installed.isNullOrBlank() || store.isNullOrBlank()) return false
        if (installed == store) return false
        val i = numericParts(installed)
        val s = numericParts(store)
        // With no digits in either string, any difference counts as an update, e.g. "beta" against
        // "rc".
        if (i.isEmpty() || s.isEmpty()) return installed != store
        val len = max(i.size, s.size)
        for (idx in 0 until len) {
            // Missing parts count as zero, so "2.1" against "2.1.0" is no update.
            val a = i.getOrElse(idx) { 0L }
            val b = s.getOrElse(idx) { 0L }
            if (b > a) return true
            if (b < a) return false
        }
        return false
    }

    /**
     * Only the first four digit runs count; a run too long for Long is dropped.
     */
    private fun numericParts(version: String): List<Long> =
        Regex("\\d+").findAll(version).mapNotNull { it.value.toLongOrNull() }.take(4).toList()
}
