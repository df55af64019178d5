package app.content

import java.util.Date

fun genSerial(amount:Float):String{
    return buildSerial(amount)
}

// Year offset, month, rounded amount and a random 0..9999 suffix, each zero-padded
private fun buildSerial(amount:Float):String{
    val now = Date()
    // Date.year counts from 1900 and month from 0, so year 124 becomes 0124 and months run 00..11.
    return now.year.pad4+
            now.month.pad2+
            amount.roundedPad4+
            (0..9999).random().pad4
}

/**
 * Width 4 is only a minimum: 12.4 gives 0012, while 10000 or more lengthens the serial.
 */
private val Number.roundedPad4:String get() = String.format("%04.0f",this)

private val Int.pad4:String get() = String.format("%04d",this)
private val Int.pad2:String get() = String.format("%02d",this)
