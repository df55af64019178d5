/*
 * Declares c_2, an annotation that can only mark other annotation classes.
 */
package pa

@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class c_2
