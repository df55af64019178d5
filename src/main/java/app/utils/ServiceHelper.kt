/*
 * Starts, stops and restarts MainService while tolerating the platform's start restrictions.
 * startMainService uses a foreground start only on API 32 or lower with notifications enabled. In
 * every other case, and on each caught failure, it falls back to startMainServiceOld, which logs
 * and swallows background-start refusals. restartMainService just chains stopService and
 * startMainService.
 */
package app.utils

import android.app.BackgroundServiceStartNotAllowedException
import android.app.ForegroundServiceStartNotAllowedException
import android.app.RemoteServiceException
import android.content.Context
import android.content.Intent
import android.os.Build
import ship.speak.mobile.MainService
import ship.speak.utils.debugLog

fun Context.restartMainService() {
    stopService(Intent(this, MainService::class.java))
    startMainService()
}

/**
 * Closes the socket of the user who leaves: the service ends once nothing binds it.
 */
fun Context.stopMainService() = stopService(Intent(this, MainService::class.java))

fun Context.startMainServiceOld() =
    try {
        // startService throws IllegalStateException when a background start is not allowed, and
        // both refusals are only logged.
        startService(Intent(this, MainService::class.java))
    } catch (e: BackgroundServiceStartNotAllowedException) {
        debugLog(e)
    } catch (e: IllegalStateException) {
        debugLog(e)
    }

fun Context.startMainService() {
    try {
        // Above API 32 the service is always started as a plain (non-foreground) service
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
            startMainServiceOld()
        else {
            if (areNotificationsGranted())
                // After this call, the service itself must call startForeground within the
                // system's time limit.
                startForegroundService(Intent(this, MainService::class.java))
            else
                startMainServiceOld()
        }
    } catch (e: NoSuchMethodError) {
        // startForegroundService does not exist below API 26, which shows up here, so a plain
        // start is tried instead.
        debugLog(e)
        startMainServiceOld()
    } catch (e: ForegroundServiceStartNotAllowedException) {
        debugLog(e)
        startMainServiceOld()
    } catch (e: RemoteServiceException.ForegroundServiceDidNotStartInTimeException) {
        debugLog(e)
        startMainServiceOld()
    }
}
