/*
 * Keeps the user's profile, balance, addresses and income for screens in LiveData that is filled
 * from the callbacks of the api functions. Each write (update, add, delete, set default) shows the
 * returned message with showTip and then refreshes local state. Profile writes fetch the profile
 * again, and default or delete fetches the address list again. Add and update publish the
 * submitted address as the current one. All values go out through postValue, which accepts calls
 * from any thread.
 */
package app.content2

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiUserAddress
import app.api.apiUserAddressAdd
import app.api.apiUserAddressDefault
import app.api.apiUserAddressDelete
import app.api.apiUserAddressInfo
import app.api.apiUserAddressUpdate
import app.api.apiUserCurrency
import app.api.apiUserDisable
import app.api.apiUserIncome
import app.api.apiUserInfo
import app.api.apiUserPunchIn
import app.api.apiUserUpdate
import app.api.apiUploadImage
import app.SpeakApplication
import app.kvstore.UserStore
import app.utils.stopMainService
import chooser.toFile
import app.content.AddressInfo
import app.content.UserCurrencyInfo
import app.content.UserIncomeItemInfo
import app.content.UserInfo
import ship.speak.mobile.R

class UserViewModel : ProgressViewModel() {
    private val _info = MutableLiveData<UserInfo>()
    private val _currencyInfo = MutableLiveData<UserCurrencyInfo>()
    private val _addressInfo = MutableLiveData<Array<AddressInfo>>()
    /**
     * Stays null until an address is fetched, added or updated.
     */
    private val _currentAddressInfo = MutableLiveData<AddressInfo?>(null)
    private val _incomeInfo = MutableLiveData<Array<UserIncomeItemInfo>>()
    val info: LiveData<UserInfo> = _info
    val currencyInfo: LiveData<UserCurrencyInfo> = _currencyInfo
    val addressInfo: LiveData<Array<AddressInfo>> = _addressInfo
    val currentAddressInfo: LiveData<AddressInfo?> = _currentAddressInfo
    val incomeInfo: LiveData<Array<UserIncomeItemInfo>> = _incomeInfo

    /**
     * 注销当前登录的用户账号
     */
    fun logoff() {
        apiUserDisable { msg: String, success: Boolean ->
            showTip(msg)
            // On failure only the message is shown, and the stored login flag, token and running
            // service are left as they are.
            if (success) {
                UserStore.setLoggedIn(false)
                UserStore.setToken("")
                SpeakApplication.appContext().stopMainService()
            }
        }
    }

    fun punchIn(place: String, mood: String) {
        apiUserPunchIn(place, mood, ::showTip)
    }

    fun setDefaultAddress(info: AddressInfo) {
        apiUserAddressDefault(info.id) { msg: String ->
            showTip(msg)
            getAddress()
        }
    }

    fun updateAddress(addressId: Int, info: AddressInfo) {
        apiUserAddressUpdate(addressId, info) { msg: String ->
            showTip(msg)
            // Publishes the caller's object as the current address without fetching the saved
            // record again.
            _currentAddressInfo.postValue(info)
        }
    }

    fun updateAvatar(bitmap: Bitmap) {
        // Nothing is uploaded until a profile has loaded, because the other fields are needed to
        // rebuild the UserInfo.
        val userInfo = info.value ?: return
        val file = bitmap.toFile()
        // Upload progress goes to progressCallback, paired with the uploading string resource. A
        // null url ends the upload with no tip and no profile change.
        apiUploadImage(file, { progress: Int -> progressCallback(R.string.pb_image_uploading to progress) }) { url: String? ->
            if (url == null) {
                return@apiUploadImage
            }
            // Copies the profile captured before the upload and changes only the third constructor
            // argument to the new url. Any profile change that arrives during the upload is
            // overwritten.
            val updatedInfo = UserInfo(userInfo.id, userInfo.name, url, userInfo.phone, userInfo.role, userInfo.level, userInfo.vipExpire, userInfo.createdTime, userInfo.isDisabled, userInfo.isVerified, userInfo.isChannel, userInfo.isOnline)
            updateInfo(updatedInfo)
        }
    }

    fun updateInfo(info: UserInfo) {
        apiUserUpdate(info) { msg: String ->
            showTip(msg)
            getInfo()
        }
    }

    fun addAddress(info: AddressInfo) {
        apiUserAddressAdd(info) { msg: String ->
            showTip(msg)
            // As in updateAddress, the current address becomes the submitted object and the list
            // is not refreshed.
            _currentAddressInfo.postValue(info)
        }
    }

    fun deleteAddress(info: AddressInfo) {
        apiUserAddressDelete(info.id) { msg: String ->
            showTip(msg)
            getAddress()
        }
    }

    fun getAddress() {
        apiUserAddress(_addressInfo::postValue)
    }

    /**
     * Same as getAddress, as are loadCurrency and loadIncome for their getters.
     */
    fun loadAddresses() = getAddress()

    fun addressList() = addressInfo

    fun getAddressInfo(addressId: Int) {
        apiUserAddressInfo(addressId, _currentAddressInfo::postValue)
    }

    fun getCurrency() {
        apiUserCurrency(_currencyInfo::postValue)
    }

    fun loadCurrency() = getCurrency()

    fun getIncome() {
        apiUserIncome(_incomeInfo::postValue)
    }

    fun loadIncome() = getIncome()

    /**
     * With the default 0, the server returns the logged-in user.
     */
    fun getInfo(userId: Int = 0) {
        apiUserInfo(userId) { userInfo: UserInfo ->
            // 0 means the logged-in user, whose profile is also cached locally
            if (userId == 0) {
                UserStore.setNickname(userInfo.name)
                UserStore.setPhone(userInfo.phone)
                UserStore.setLevel(userInfo.level)
                UserStore.setVerified(userInfo.isVerified)
                UserStore.setOnline(userInfo.isOnline)
                UserStore.id.value = userInfo.id
                // The channel flag decides whether income is shown, and the disabled flag sets
                // locked.
                UserStore.incomeVisible.value = userInfo.isChannel
                UserStore.locked.value = userInfo.isDisabled
            }
            // This is posted for any userId, so loading another user replaces info, and
            // updateAvatar later reads info.
            _info.postValue(userInfo)
        }
    }
}
