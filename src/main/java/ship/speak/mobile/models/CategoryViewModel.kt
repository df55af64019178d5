package ship.speak.mobile.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiCategory
import app.content.CategoryInfo
import app.content2.BaseViewModel

class CategoryViewModel : BaseViewModel() {
    private val mutableCategories = MutableLiveData<Array<CategoryInfo>>()

    /**
     * All categories, flat; the screen picks the children of the one it shows.
     */
    fun getCategories(): LiveData<Array<CategoryInfo>> = mutableCategories

    fun loadCategories() {
        apiCategory(mutableCategories::postValue)
    }
}
