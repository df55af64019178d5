/*
 * Declares d_2, an annotation that can only mark other annotation classes.
 */
package pa

@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class d_2
