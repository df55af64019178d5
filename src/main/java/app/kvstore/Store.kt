package app.kvstore

import android.content.Context
import app.SpeakApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * One value kept in SharedPreferences: group names the preferences file and key the entry in it.
 * Int, Boolean and String values are kept. Until a value is set, default is read back.
 */
class Store<T>(private var group: String, private val key: String, private val default: T) :
    ReadWriteProperty<Any?, T> {

    private val preferences
        get() = SpeakApplication.appContext().getSharedPreferences(group, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    var value: T
        get() = when (default) {
            is Int -> preferences.getInt(key, default)
            is Boolean -> preferences.getBoolean(key, default)
            else -> preferences.getString(key, default as String?)
        } as T
        set(value) = with(preferences.edit()) {
            when (value) {
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value as String?)
            }
            apply()
        }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    /**
     * Moves the store to another group: from now on the value is read from and written to that
     * group. Nothing is copied or cleared, so each group keeps what was stored in it.
     */
    fun reset(group: String) {
        this.group = group
    }
}

/**
 * A null value removes the entry, so storeDecode then gives its default.
 */
fun storeEncode(group: String, key: String, value: String?) {
    Store<String?>(group, key, null).value = value
}

fun storeDecode(group: String, key: String, default: String): String = Store(group, key, default).value
