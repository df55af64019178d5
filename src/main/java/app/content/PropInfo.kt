/*
 * Immutable prop record with price, sale and VIP flags; NewData builds one from only a name, with
 * id 0, number 1 and empty, zero or false defaults.
 */
package app.content

import java.util.Date

open class PropInfo(
    val id:Int,
    val name:String,
    val tip:String,
    val description:String,
    val number:Int,
    val unit:String,
    val superposition:Boolean,
    val isVipProp:Boolean,
    val game:String,
    val creditPrice:Float,
    val vipCreditPrice:Float,
    val isStoreSale:Boolean,
    val createdTime:String,
    val hasNumber:Int,
    val type:String,
) {
    /**
     * createdTime is Date().toString() taken when the instance is constructed.
     */
    class NewData(name: String):PropInfo(
        0,
        name,
        "",
        "",
        1,
        "",
        false,
        false,
        "",
        0F,
        0F,
        false,
        Date().toString(),
        0,
        "",
    )
}
