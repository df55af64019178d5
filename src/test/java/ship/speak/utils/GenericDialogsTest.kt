/*
 * Tests the showDialog extension on a plain AppCompatActivity. The callback gets the string
 * resource of the button that ended the dialog: a positive press reports the ok string and a
 * cancel reports the cancel string, while a dismiss from code reports nothing. Each test idles the
 * main looper before checking, so anything queued there has run.
 */
package ship.speak.utils

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ship.speak.mobile.R as MobileR

@RunWith(RobolectricTestRunner::class)
class GenericDialogsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity and an
     * empty report list.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val reports = mutableListOf<Int>()

    /**
     * Each call shows a new dialog, and its callback appends the button resource it receives to
     * reports.
     */
    private fun dialog() = activity.showDialog(TextView(activity), MobileR.string.btn_ok, MobileR.string.btn_cancel) { button: Int ->
        reports.add(button)
    }

    @Test
    fun aButtonIsReportedOnceAndBackingOutReportsTheNegativeButton() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MobileR.string.btn_ok), reports)

        // Clears the first half's report so the cancel case is checked on its own.
        reports.clear()
        dialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MobileR.string.btn_cancel), reports)
    }

    @Test
    fun dismissingFromCodeReportsNothing() {
        dialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Int>(), reports)
    }
}
