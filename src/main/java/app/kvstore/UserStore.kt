package app.kvstore

import app.content.UserInfo

/**
 * The logged-in user's stored state. config.UserSession reads and clears the same login flag and
 * token, and ThreadPools reads the rest, so all of them answer for one user.
 */
object UserStore {
    private const val GROUP = "user"

    val loggedIn = Store(GROUP, "logged_in", false)
    val token = Store(GROUP, "token", "")
    val id = Store(GROUP, "id", 0)
    val nickname = Store(GROUP, "nickname", "")
    val phone = Store(GROUP, "phone", "")
    val level = Store(GROUP, "level", 0)
    val verified = Store(GROUP, "verified", false)
    val online = Store(GROUP, "online", false)
    val busy = Store(GROUP, "busy", false)
    val locked = Store(GROUP, "locked", false)
    val incomeVisible = Store(GROUP, "income_visible", false)
    val agentVisible = Store(GROUP, "agent_visible", false)

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn.value = loggedIn
    }

    fun setToken(token: String) {
        this.token.value = token
    }

    fun setNickname(nickname: String) {
        this.nickname.value = nickname
    }

    fun setPhone(phone: String) {
        this.phone.value = phone
    }

    fun setLevel(level: Int) {
        this.level.value = level
    }

    fun setVerified(verified: Boolean) {
        this.verified.value = verified
    }

    fun setOnline(online: Boolean) {
        this.online.value = online
    }

    /**
     * The logged-in user as stored; what is not stored (avatar, role, times, channel flag) is
     * empty or false.
     */
    fun currentUser() = UserInfo(
        id.value, nickname.value, "", phone.value, "", level.value, null, "",
        locked.value, verified.value, false, online.value
    )
}
