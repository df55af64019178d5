package app.content

/**
 * name is the JSON "description" and detail its "created_time".
 */
class UserIncomeItemInfo(
    val amount: Float,
    val name: String,
    val detail: String,
)
