package app

import android.app.Application
import android.content.Context
import app.pay.shareInit

/**
 * Keeps the application context for code that has no Context of its own, and sets up sharing
 * before any share can start.
 */
class SpeakApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        shareInit()
    }

    companion object {
        private lateinit var context: Context

        fun appContext(): Context = context
    }
}
