/*
 * Calls the device-update and version endpoints of the API against the stub server. updateDevice
 * accepts the token from a fresh login and answers 401 to a token the stub never issued.
 * checkVersion takes no token and returns the stub's version fields.
 */
package net.telrinix.app.api

import kotlinx.coroutines.runBlocking
import net.telrinix.app.loggedIn
import net.telrinix.app.models.DeviceUpdateRequest
import net.telrinix.app.utils.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {

    @Test fun updateDeviceWantsTheSessionsTokenAndCheckVersionNone() = runBlocking {
        // loggedIn registers a new subscriber with the stub and logs in, so this token was issued
        // by the server.
        val token = loggedIn().bearerToken
        val device = DeviceUpdateRequest(DeviceUtils.deviceModel, DeviceUtils.androidVersion)
        val updated = RetrofitClient.api.updateDevice(token, device)
        assertTrue(updated.body()!!.success)
        assertEquals(401, RetrofitClient.api.updateDevice("Bearer not-issued", device).code())

        val version = RetrofitClient.api.checkVersion().body()!!
        assertEquals("3.3590.0", version.latestVersion)
        assertEquals("3.0.0", version.minVersion)
        assertEquals(false, version.forceUpdate)
    }
}
