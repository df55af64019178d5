package config

import app.kvstore.UserStore

/**
 * The session the requests carry. It is the login flag and token that UserStore stores, so a
 * token set there is the one sent here.
 */
object UserSession {
    /**
     * Sent as-is as the Authorization header; empty when logged out.
     */
    var token by UserStore.token

    /**
     * Cleared when the server answers 401.
     */
    var loggedIn by UserStore.loggedIn
}
