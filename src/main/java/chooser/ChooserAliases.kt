/*
 * Callback type that receives the chosen audio file, or null if there is none.
 */
package chooser

import java.io.File

typealias OnAudioChose = (File?) -> Unit
