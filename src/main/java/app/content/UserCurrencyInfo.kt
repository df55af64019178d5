/*
 * A user's balances, each held as a Float.
 */
package app.content

class UserCurrencyInfo(
    val money: Float,
    val credit: Float,
    val incomeAmount: Float,
)
