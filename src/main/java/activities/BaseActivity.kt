/*
 * Creates an activity-scoped ViewModelProvider in onCreate and lets subclasses fetch typed view
 * models from it.
 */
package activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

open class BaseActivity : AppCompatActivity() {
    protected lateinit var provider: ViewModelProvider

    /**
     * Only call this after onCreate has run, because reading the lateinit provider earlier throws.
     */
    protected inline fun <reified T : ViewModel> getViewModel(): T {
        return provider.get(T::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        provider = ViewModelProvider(this)
    }
}
