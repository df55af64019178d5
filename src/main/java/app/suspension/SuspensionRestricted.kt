package app.suspension

/**
 * Binary retention keeps it in class files but hides it from runtime reflection.
 */
@SinceKotlin("1.3")
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
public annotation class SuspensionRestricted
