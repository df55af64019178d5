package app.content

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Whether a server time such as "2024-05-01 12:00:00" lies before now. Text that does not parse
 * counts as not past.
 */
internal fun isPast(time: String): Boolean {
    val date = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time)
    } catch (e: java.text.ParseException) {
        null
    } ?: return false
    return date.before(Date())
}
