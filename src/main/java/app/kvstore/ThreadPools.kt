package app.kvstore

import config.UserSession
import ship.speak.widget.ThreadHelper
import java.util.concurrent.Executor

/**
 * The background pool, and the logged-in user's state as UserStore keeps it.
 */
object ThreadPools {
    fun executor(): Executor = ThreadHelper.getExecutor()

    val userId get() = UserStore.id.value

    fun currentToken() = UserSession.token

    /**
     * 0 for a user without VIP.
     */
    fun vipLevel() = UserStore.level.value

    fun vipCount() = vipLevel()

    /**
     * One entry per VIP level, so it is empty for a user without VIP.
     */
    val vipPool get() = 1..vipLevel()

    val isCustomerServiceVerified get() = UserStore.verified.value

    fun isBusy() = UserStore.busy.value

    fun isLocked() = UserStore.locked.value

    fun isIncomeVisible() = UserStore.incomeVisible.value

    fun isAgentVisible() = UserStore.agentVisible.value
}
