@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect

import kotlin.reflect.KType

// The body always throws; the call itself is expected to be replaced as an intrinsic.
@SinceKotlin("1.6")
@WasExperimental(ExperimentalStdlibApi::class)
inline fun <reified T> typeOf(): KType =
    throw UnsupportedOperationException("This function is implemented as an intrinsic on all supported platforms.")
