/*
 * Carries one integer app id between screens, converting it to and from a Bundle or a
 * SavedStateHandle under the key "app_id". The writers and the readers must agree on that key.
 * Both readers throw IllegalArgumentException when the key is absent.
 */
package net.telrinix.app.ui.apps

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class AppDetailFragmentArgs(
  val appId: Int
) : NavArgs {
  @Suppress("CAST_NULL_TO_NON_NULL_TYPE")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("app_id", this.appId)
    return result
  }

  @CheckResult
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("app_id", this.appId)
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): AppDetailFragmentArgs {
      bundle.setClassLoader(AppDetailFragmentArgs::class.java.classLoader)
      val __appId : Int
      // The containsKey check is needed because getInt returns 0 for a missing key, so an absent
      // id would otherwise read as 0.
      if (bundle.containsKey("app_id")) {
        __appId = bundle.getInt("app_id")
      } else {
        throw IllegalArgumentException("Required argument \"app_id\" is missing and does not have an android:defaultValue")
      }
      return AppDetailFragmentArgs(__appId)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AppDetailFragmentArgs {
      val __appId : Int?
      if (savedStateHandle.contains("app_id")) {
        __appId = savedStateHandle["app_id"]
        // The key can be present but hold null, for example after set("app_id", null), so contains
        // passes and this check rejects it.
        if (__appId == null) {
          throw IllegalArgumentException("Argument \"app_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"app_id\" is missing and does not have an android:defaultValue")
      }
      return AppDetailFragmentArgs(__appId)
    }
  }
}
