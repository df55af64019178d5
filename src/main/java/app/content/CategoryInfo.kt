package app.content

/**
 * parentId refers to another category's cateId; top-level categories have parentId "0".
 */
class CategoryInfo(
    val id: Int,
    val cateId: String,
    val name: String,
    val image: String,
    val sort: Int,
    val parentId: String,
)
