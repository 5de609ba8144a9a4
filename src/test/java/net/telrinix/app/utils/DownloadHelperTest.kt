/*
 * Tests starting downloads, both from the list's get button and through DownloadHelper.download
 * directly. Each test checks what reaches the shadowed DownloadManager (the request's URI and
 * title), the toast shown and the apps recorded in DownloadsManager. The tests also check that an
 * app downloaded twice is recorded once, newest first. A refused app or an unreachable server must
 * only toast an error, with no request and no record.
 */
package net.telrinix.app.utils

import android.app.DownloadManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import net.telrinix.app.R
import net.telrinix.app.loggedIn
import net.telrinix.app.models.AppItem
import net.telrinix.app.openMain
import net.telrinix.app.rows
import net.telrinix.app.stub
import net.telrinix.app.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import store.StoreStub

@RunWith(RobolectricTestRunner::class)
class DownloadHelperTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use fetches the DownloadManager shadow again.
     */
    private val downloads get() = shadowOf(context.getSystemService(DownloadManager::class.java))

    /**
     * Calls stub() after every test, including the one that stops the server with
     * StoreStub.stop().
     */
    @After fun restartServer() { stub() }

    /** The URI of the n-th request that DownloadManager was handed (its ids count from 0). */
    private fun uri(n: Int) = shadowOf(downloads.getRequest(n - 1L)).uri.toString()

    @Test fun thePillHandsTheAppToDownloadManagerAndRecordsIt() {
        loggedIn()
        val list = openMain(R.id.categoriesFragment).findViewById<RecyclerView>(R.id.rvContent)
        // The test taps the first of the four rows, then the get button on the first of the three
        // rows that follow; the app expected to download is Movie Box, id 1.
        list.rows(4)[0].performClick()
        list.rows(3)[0].findViewById<android.view.View>(R.id.btnGet).performClick()
        // The checks below run only once DownloadsManager holds a record, which the test waits
        // for.
        waitUntil { DownloadsManager.all(context).isNotEmpty() }
        assertEquals(1, downloads.requestCount)
        assertEquals("https://store.example/uploads/apks/moviebox-2.4.1.apk", uri(1))
        assertEquals("Movie Box", shadowOf(downloads.getRequest(0)).title)
        assertEquals("بدأ التحميل: Movie Box", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(1), DownloadsManager.all(context).map { it.app.id })
    }

    @Test fun anAbsoluteUrlStaysAndEachAppIsRecordedOnceNewestFirst() {
        val session = loggedIn()
        runBlocking {
            DownloadHelper.download(context, session, AppItem(id = 2, appName = "Music Wave"))
            DownloadHelper.download(context, session, AppItem(id = 3, appName = "Live TV"))
            DownloadHelper.download(context, session, AppItem(id = 2, appName = "Music Wave"))
        }
        // The first request is Music Wave's, and its absolute address reaches DownloadManager
        // unchanged.
        assertEquals("https://downloads.example.org/musicwave-1.9.apk", uri(1))
        assertEquals("https://store.example/uploads/apks/livetv-5.0.2.apk", uri(2))
        // Three calls make two records: downloading app 2 again leaves a single entry for it, and
        // the order [2, 3] puts that entry first as the newest.
        assertEquals(listOf(2, 3), DownloadsManager.all(context).map { it.app.id })
    }

    @Test fun aRefusalOrNoServerToastsAndRecordsNothing() {
        val session = loggedIn()
        // App 999 is one the server refuses, so the expected toast is the refusal message, not the
        // connection error.
        runBlocking { DownloadHelper.download(context, session, AppItem(id = 999, appName = "?")) }
        assertEquals("فشل بدء التحميل", ShadowToast.getTextOfLatestToast())
        StoreStub.stop()
        runBlocking { DownloadHelper.download(context, session, AppItem(id = 1, appName = "Movie Box")) }
        assertEquals("خطأ في الاتصال", ShadowToast.getTextOfLatestToast())
        // Neither the refusal nor the failed connection reaches DownloadManager or the record.
        assertEquals(0, downloads.requestCount)
        assertEquals(0, DownloadsManager.all(context).size)
    }
}
