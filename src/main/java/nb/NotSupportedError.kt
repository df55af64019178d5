/*
 * Always throws UnsupportedOperationException; the Nothing return type ends control flow at each
 * call.
 */
package nb

private fun notSupportedError(): Nothing {
    throw UnsupportedOperationException("Not supported for local property reference.")
}
