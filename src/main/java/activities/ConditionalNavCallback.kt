/*
 * Lets a lambda decide each navigate-up request, calling it afresh every time.
 */
package activities

import androidx.navigation.ui.AppBarConfiguration

class ConditionalNavCallback(private val condition: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return condition()
    }
}
