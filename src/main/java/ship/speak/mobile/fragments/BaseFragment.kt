/*
 * Gives subclasses one place for navigation, view models and activity chrome. onCreate creates a
 * view model provider scoped to this fragment, looks up the navigation controller and finds the
 * activity's bottom navigation view, so the helpers below work only after super.onCreate has run.
 * The navigate overloads pass through to the controller, the nav view helpers toggle visibility,
 * and setCaption writes to a caption view in the activity.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import ship.speak.mobile.R

/**
 * Base fragment with navigation, caption and view model helpers
 */
@Suppress("MemberVisibilityCanBePrivate")
open class BaseFragment : Fragment() {

    /**
     * Public because the inline getViewModel reads it; before onCreate it is unset, and reading it
     * throws.
     */
    lateinit var provider: ViewModelProvider
    private lateinit var navController: NavController
    /**
     * Null when the activity layout has no nav_view, in which case showNavView and hideNavView do
     * nothing.
     */
    private var navView: BottomNavigationView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.provider = ViewModelProvider(this)
        this.navController = findNavController()
        this.navView = activity!!.findViewById(R.id.nav_view)
    }

    fun navigate(fragmentId: Int) {
        navController.navigate(fragmentId)
    }

    fun navigate(fragmentId: Int, vararg args: Pair<String,Any>) {
        val bundle = Bundle().apply {
            for(arg in args) {
                // Each pair is stored under its key by its runtime type; a value whose type
                // matches no branch, such as a Long, is not put in the bundle.
                when(val value = arg.second) {
                    is Double -> putDouble(arg.first, value)
                    is Float -> putFloat(arg.first, value)
                    is Int -> putInt(arg.first, value)
                    is Short -> putShort(arg.first, value)
                    is Boolean -> putBoolean(arg.first, value)
                    is Char -> putChar(arg.first, value)
                    is String -> putString(arg.first, value)
                }
            }
        }
        navController.navigate(fragmentId,bundle)
    }

    fun navigateWithArgs(fragmentId: Int, vararg args: Pair<String, Any>) = navigate(fragmentId, *args)

    /**
     * Scoped to the owner; the default, this fragment, gives the same scope as provider.
     */
    fun getProviderFrom(owner: ViewModelStoreOwner = this) = ViewModelProvider(owner)

    fun showNavView() {
        navView?.visibility = View.VISIBLE
    }

    fun hideNavView() {
        navView?.visibility = View.GONE
    }

    fun navigateUp() : Boolean {
        return navController.navigateUp()
    }

    inline fun <reified T: ViewModel> getViewModel() = provider.get(T::class.java)

    /**
     * Also announces the text to accessibility services; nothing happens when the fragment is
     * detached or the caption view is absent.
     */
    fun setCaption(value: String) {
        activity?.findViewById<AppCompatTextView>(R.id.tv_caption)?.apply {
            text = value
            announceForAccessibility(value)
        }
    }
}
