package app.content2

import androidx.lifecycle.ViewModel
import ship.speak.utils.runOnMain

/**
 * Base of the view models: one handler receives the messages and errors they report.
 *
 * API callbacks run on network threads, so the handler is always called on the main thread. It is
 * read when the posted call runs, so a handler cleared in the meantime receives nothing. Clearing
 * drops only the handler; the loaded data stays.
 */
open class BaseViewModel : ViewModel() {
    private var messageHandler: ((String) -> Unit)? = null

    fun setMessageHandler(handler: (String) -> Unit) {
        messageHandler = handler
    }

    fun clearMessageHandler() {
        messageHandler = null
    }

    protected fun showMessage(msg: String) {
        runOnMain { messageHandler?.invoke(msg) }
    }

    protected fun showTip(msg: String) = showMessage(msg)

    // The screens register the same handler under these names.
    fun setMessageCallback(handler: (String) -> Unit) = setMessageHandler(handler)
    fun setErrorHandler(handler: (String) -> Unit) = setMessageHandler(handler)
    fun setToastHandler(handler: (String) -> Unit) = setMessageHandler(handler)
    fun setToastListener(handler: (String) -> Unit) = setMessageHandler(handler)
    fun setToastObserver(handler: (String) -> Unit) = setMessageHandler(handler)
    fun setToastCallback(handler: (String) -> Unit) = setMessageHandler(handler)
    fun setOnErrorListener(handler: (String) -> Unit) = setMessageHandler(handler)
    fun setOnMessage(handler: (String) -> Unit) = setMessageHandler(handler)
    fun registerToast(handler: (String) -> Unit) = setMessageHandler(handler)
    fun registerToastObserver(handler: (String) -> Unit) = setMessageHandler(handler)
    fun observeToasts(handler: (String) -> Unit) = setMessageHandler(handler)

    // ...and clear it under these.
    fun clearToastListener() = clearMessageHandler()
    fun clearToastObserver() = clearMessageHandler()
    fun clearToastCallback() = clearMessageHandler()
    fun removeOnErrorListener() = clearMessageHandler()
    fun unregisterToastObserver() = clearMessageHandler()
    fun release() = clearMessageHandler()
    fun clear() = clearMessageHandler()
    fun stop() = clearMessageHandler()
}
