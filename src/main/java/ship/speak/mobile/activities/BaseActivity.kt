package ship.speak.mobile.activities

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

open class BaseActivity : activities.BaseActivity() {
    companion object {
        /**
         * View models scoped to the owner, the activity for HomeActivity.
         */
        fun providerOf(owner: ViewModelStoreOwner) = ViewModelProvider(owner)
    }
}
