/*
 * Waits a quarter second, then recreates the given activity.
 */
package app.settings.ui

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay

suspend fun SettingsInterstitialCoroutine(hostActivity: FragmentActivity){
    delay(250)
        hostActivity.recreate()
}
