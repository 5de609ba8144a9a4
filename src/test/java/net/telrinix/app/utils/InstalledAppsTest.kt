/*
 * Tests isUpdateAvailable, which is true when the second version is newer than the first. Parts
 * are compared as numbers and missing parts count as zero. Differing versions without digits count
 * as an update. A null first version or a blank second version gives none.
 */
package net.telrinix.app.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InstalledAppsTest {

    @Test fun comparesVersionPartsAsNumbers() {
        // As numbers, 9 < 10 makes 2.10 newer, although "2.9" sorts after "2.10" as text.
        assertTrue(InstalledApps.isUpdateAvailable("2.9", "2.10"))
        assertFalse(InstalledApps.isUpdateAvailable("2.10", "2.9"))
        assertTrue(InstalledApps.isUpdateAvailable("1.9.9", "2.0"))
    }

    @Test fun missingPartsCountAsZero() {
        assertFalse(InstalledApps.isUpdateAvailable("2.1", "2.1.0"))
        assertTrue(InstalledApps.isUpdateAvailable("2.1", "2.1.1"))
    }

    @Test fun withoutDigitsAnyDifferenceIsAnUpdateAndNothingInstalledIsNone() {
        assertTrue(InstalledApps.isUpdateAvailable("beta", "rc"))
        assertFalse(InstalledApps.isUpdateAvailable("beta", "beta"))
        assertFalse(InstalledApps.isUpdateAvailable(null, "1.0"))
        assertFalse(InstalledApps.isUpdateAvailable("1.0", " "))
    }
}
