/*
 * Defines the callback type that receives a picked image Uri, or null when there is none.
 */
package ship.speak.widget

import android.net.Uri

typealias OnImageChose = (Uri?) -> Unit
