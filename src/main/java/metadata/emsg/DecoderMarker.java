/*
 * Declares an empty marker interface with no methods, annotated with ApiMarker.
 */
package metadata.emsg;

import util.ApiMarker;

@ApiMarker
public interface DecoderMarker {
}
