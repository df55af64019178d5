/*
 * Immutable place record; NewData builds one from a name, parent id and depth, with id 0 and fixed
 * defaults for the rest.
 */
package app.content

import java.util.Date

open class PlaceInfo(
    val id:Int,
    val parentId:Int,
    val deep:Int,
    val name:String,
    val pinyinPrefix:Char,
    val pinyin:String,
    val extId:String,
    val extName:String,
    val createdTime:String,
) {
    /**
     * extName repeats name, and createdTime is Date().toString() taken at construction.
     */
    class NewData(name: String,parentId:Int,deep:Int):PlaceInfo(
        0,
        parentId,
        deep,
        name,
        '0',
        "",
        "0",
        name,
        Date().toString(),
    )
}
