package app.content

import java.util.Date

fun genSerial(amount:Float):String{
    return buildSerial(amount)
}

// Year offset, month, rounded amount and a random 0..9999 suffix, each zero-padded
private fun buildSerial(amount:Float):String{
    val now = Date()
    // Date.year counts from 1900 and month from 0, so year 124 becomes 0124 and months run 00..11.
    return now.year.pad06X+
            now.month.pad02X+
            amount.pad010+
            (0..9999).random().pad04X
}

/**
 * Width 4 is only a minimum: 12.4 gives 0012, while 10000 or more lengthens the serial.
 */
private val Number.pad010:String get() = String.format("%04.0f",this)

private val Int.pad06X:String get() = String.format("%04d",this)
private val Int.pad02X:String get() = String.format("%02d",this)
private val Int.pad04X:String get() = String.format("%04d",this)
