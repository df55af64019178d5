package util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type as part of the decoders' API.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker {
}
