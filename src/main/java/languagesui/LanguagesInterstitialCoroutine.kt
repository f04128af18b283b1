/*
 * Waits 250 milliseconds, then recreates the given activity to rebuild its views.
 */
package languagesui

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay

suspend fun LanguagesInterstitialCoroutine(hostActivity: FragmentActivity){
    delay(250)
        hostActivity.recreate()
}
