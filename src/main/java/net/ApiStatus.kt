package net

/**
 * The "code" and "message" of a server reply; code 0 is success, -1 a failed request.
 */
class ApiStatus(val code: Int, val message: String)
