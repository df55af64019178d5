/*
 * Keeps the chat screens' state (message list, sessions, current message, call token and unread
 * count) in LiveData that the UI observes. On creation it binds to MainService; once bound, a
 * callback added to the binder appends each pushed message and updates the current message and
 * unread count. The other actions call app.api functions whose callbacks post their results into
 * the same LiveData. History pages are put in front of the shown list through loadMore, and
 * onCleared takes the callback back out of the binder before unbinding.
 */
package app.content2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.deleteMessage
import app.api.fetchAgoraToken
import app.api.fetchUnreadCount
import app.api.finishVoiceCall
import app.api.listMessages
import app.api.listSessions
import app.api.receiveMessages
import app.api.startVoiceCall
import app.content.MessageInfo
import app.content.MessageSessionInfo
import app.SpeakApplication
import ship.speak.mobile.MainService
import ship.speak.utils.debugLog
import kotlin.math.floor

class MessageViewModel : BaseViewModel() {

    /**
     * The same instance is passed to bindService and unbindService, and it reaches back into this
     * view model's private state.
     */
    private val connection = ConnectionCallback(this)
    /**
     * Starts as an empty list, so the first loadMore asks for page 1; the list is changed in
     * place, and the same instance is posted again each time.
     */
    private val messageList = MutableLiveData<MutableList<MessageInfo>>(mutableListOf())
    private val sessionList = MutableLiveData<Array<MessageSessionInfo>>()
    private val currentMessage = MutableLiveData<MessageInfo?>(null)
    private val tokenData = MutableLiveData<String>()
    private val unreadCount = MutableLiveData<Int>()

    /**
     * Null until the service connects and again after disconnection; send and stopSounds do
     * nothing while it is null.
     */
    private var binder: MainService.MyBinder? = null

    val messages: LiveData<MutableList<MessageInfo>> get() = messageList
    val sessions: LiveData<Array<MessageSessionInfo>> get() = sessionList
    val currentInfo: LiveData<MessageInfo?> get() = currentMessage
    val token: LiveData<String> get() = tokenData
    val unread: LiveData<Int> get() = unreadCount

    init {
        //连接到Service
        SpeakApplication.appContext().bindService(
            Intent(SpeakApplication.appContext(), MainService::class.java),
            connection,
            Context.BIND_AUTO_CREATE
        )
    }

    fun clearCurrentMessage() {
        currentMessage.postValue(null)
    }

    fun deleteSession(userId: Int) {
        // After the delete, the session list is fetched again so the removed session disappears
        // from the observers.
        deleteMessage(userId) {
            getSessionList()
            showTip(it)
        }
    }

    fun loadCurrentMessage() = receive()

    fun receive() {
        receiveMessages { info, msg ->
            currentMessage.postValue(info)
            showTip(msg)
        }
    }

    //接受到消息
    private class ConnectionCallback(private val vm: MessageViewModel) : ServiceConnection {

        /**
         * Adds to the list object the LiveData already holds and posts that same reference, so
         * observers get the changed list rather than a copy.
         */
        private fun callback(info: MessageInfo) {
            val list = vm.messageList.value ?: mutableListOf()
            list.add(info)
            vm.messageList.postValue(list)
            vm.currentMessage.postValue(info)
            var unread = vm.unread.value ?: 0
            if (!info.isRead) {
                unread++
            }
            // Set at once (the service calls back on the main thread), so the next message
            // counts from this one.
            vm.unreadCount.value = unread
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
            vm.binder = binder as MainService.MyBinder
            vm.binder!!.callbacks.add(this::callback)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Bound function references compare equal, so this removes the one added on connect
            vm.binder?.callbacks?.remove(this::callback)
            vm.binder = null
        }
    }

    fun send(targetUserId: Int, message: String) {
        binder?.send(targetUserId, message)
    }

    fun stopSounds() {
        binder?.stopSounds()
    }

    fun voiceCall(targetUserId: Int) {
        // The call's info becomes the current message, just as a received message does.
        startVoiceCall(targetUserId) { info, msg ->
            currentMessage.postValue(info)
            showTip(msg)
        }
    }

    fun voiceCallFinish() {
        finishVoiceCall {
            showTip(it)
        }
    }

    override fun onCleared() {
        // Unbinding calls no onServiceDisconnected, so the callback is taken out of the binder
        // here.
        connection.onServiceDisconnected(null)
        SpeakApplication.appContext().unbindService(connection)
        super.onCleared()
    }

    fun loadSessions() = getSessionList()

    fun getSessionList() {
        listSessions {
            sessionList.postValue(it)
        }
    }

    fun loadUnread() = getUnread()

    fun getUnread() {
        fetchUnreadCount {
            unreadCount.postValue(it)
        }
    }

    fun getToken(channel: String) {
        fetchAgoraToken(channel) {
            tokenData.postValue(it)
        }
    }

    fun loadMore(targetUserId: Int) {
        val messageArray = messageList.value ?: mutableListOf()
        // A page is only requested when every earlier page came back full: 0 asks for page 1, 100
        // asks for page 3, and 120 asks for nothing because the last page held only 20.
        if (messageArray.size % 50 == 0) {
            listMessages(
                targetUserId,
                floor(messageArray.size / 50f).toInt() + 1,
                50,
                MessagePageLoader(messageArray, this)
            )
        }
    }

    /**
     * Captures the list as it was when the request went out and fills that same object when the
     * page arrives.
     */
    private class MessagePageLoader(
        private val list: MutableList<MessageInfo>,
        private val viewModel: MessageViewModel
    ) : Function1<Array<MessageInfo>, Unit> {

        private fun appendMessages(it: Array<MessageInfo>) {
            try {
                // Inserting at index 0 keeps the page's own order and puts the older page ahead of
                // the messages already shown.
                list.addAll(0, it.toList())
            }catch (aioob: ArrayIndexOutOfBoundsException){
                debugLog(aioob)
            }
            viewModel.messageList.postValue(list)
        }

        override fun invoke(messages: Array<MessageInfo>) {
            appendMessages(messages)
        }
    }

    fun load(targetUserId: Int) {
        // Empties the list in place instead of replacing it, so loadMore sees size 0 and starts
        // again from page 1.
        messageList.value?.clear()
        loadMore(targetUserId)
    }

}
