/*
 * Starts the PropStoreActivity screen. The activity variant can pass an optional game string as an
 * extra, and the fragment variant passes none.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ship.speak.litegames.PropStoreActivity

fun AppCompatActivity.startPropStoreActivity(game: String? = null) {
    startActivity(
        Intent(this, PropStoreActivity::class.java)
            .run {
                // When game is null, the "game" key is still added, with a null value.
                putExtra("game", game)

                // run returns the intent itself, so startActivity receives it.
                this
            }
    )
}

fun Fragment.startPropStoreActivity() {
    startActivity(
        Intent(requireContext(), PropStoreActivity::class.java)
    )
}
