/*
 * One address of the user: recipient, phone, gender, the region parts and detail, and whether it
 * is the default.
 */
package app.content

class AddressInfo(
    val id: Int,
    val realname: String,
    val phone: String,
    val gender: Int,
    val province: String,
    val city: String,
    val district: String,
    val town: String,
    val detail: String,
    val isDefault: Boolean,
) {
    // Accessor forms that GoodsOrderFragment calls
    fun id() = id
    fun province() = province
    fun city() = city
}
