/*
 * Hosts the bottom-navigation screen, colors it from a stored app config, then refreshes that
 * config from the server. onCreate assigns binding and session before the helpers run, because
 * applyTheme and refreshConfig read both. The first applyTheme call uses whatever config is
 * cached. refreshConfig fetches the distributor's config, saves it, and calls applyTheme again so
 * the fresh colors replace the cached ones.
 */
package net.telrinix.app.ui.apps

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import kotlinx.coroutines.launch
import net.telrinix.app.R
import net.telrinix.app.api.RetrofitClient
import net.telrinix.app.databinding.ActivityMainBinding
import net.telrinix.app.models.AppConfig
import net.telrinix.app.utils.SessionManager
import net.telrinix.app.utils.ThemeManager

class MainActivity : AppCompatActivity() {

  private lateinit var binding: ActivityMainBinding
  private lateinit var session: SessionManager

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    session = SessionManager(this)

    setupNavigation()
    applyTheme()
    refreshConfig()
  }

  private fun setupNavigation() {
    // The cast throws if the fragment with this id is not a NavHostFragment.
    val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    binding.bottomNav.setupWithNavController(navHost.navController)
  }

  private fun applyTheme() {
    // With no saved config, the views keep their layout colors.
    val config = session.getAppConfig() ?: return
    ThemeManager.load(config.theme)
    try {
      binding.root.setBackgroundColor(ThemeManager.background)
      binding.bottomNav.setBackgroundColor(ThemeManager.card)
      val indicator = ThemeManager.primary
      // The indicator is the primary color at alpha 30 of 255; for example, primary 0xFF2196F3
      // becomes 0x1E2196F3.
      binding.bottomNav.itemActiveIndicatorColor = ColorStateList.valueOf(
        Color.argb(30, Color.red(indicator), Color.green(indicator), Color.blue(indicator)))
      // The checked-state row comes first and the empty row matches every other state, so checked
      // items use primary and the rest use textSecondary.
      binding.bottomNav.itemIconTintList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(indicator, ThemeManager.textSecondary))
      binding.bottomNav.itemTextColor = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(indicator, ThemeManager.textSecondary))
    } catch (_: Exception) {}
  }

  private fun refreshConfig() {
    // The coroutine is tied to the activity lifecycle and is cancelled when the activity is
    // destroyed.
    lifecycleScope.launch {
      try {
        val resp = RetrofitClient.api.getConfig(session.getDistributorId())
        // A failed response or a null body leaves the cached config and the current colors
        // unchanged.
        if (resp.isSuccessful) {
          resp.body()?.let { bc ->
            session.saveConfig(AppConfig(bc.appName, bc.logoUrl, bc.themeColor, bc.themeMode, bc.version, bc.theme))
            applyTheme()
          }
        }
      } catch (_: Exception) {}
    }
  }
}
