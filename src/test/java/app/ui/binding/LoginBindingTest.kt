/*
 * Inflates LoginBinding through a context wrapped in the Theme_MainApp theme. It then checks that
 * btnLogin and etPhone are bound to the views whose ids are btn_login and et_phone.
 */
package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ship.speak.mobile.R

@RunWith(RobolectricTestRunner::class)
class LoginBindingTest {
    @Test
    fun inflatesTheLinkedLayoutAndFindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MainApp)
        val binding = LoginBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.btn_login, binding.btnLogin.id)
        assertEquals(R.id.et_phone, binding.etPhone.id)
    }
}
