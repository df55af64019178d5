/*
 * Runs a block inside an SQLite transaction and commits only if the block returns normally; if it
 * throws, the transaction rolls back and the exception propagates.
 */
package app.database

import android.database.sqlite.SQLiteDatabase

inline fun <T> SQLiteDatabase.transaction(exclusive: Boolean = true, body: SQLiteDatabase.() -> T): T {
    var result: T
    if (exclusive) beginTransaction()
    else beginTransactionNonExclusive()
    try {
        result = body.invoke(this)
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
    return result
}
