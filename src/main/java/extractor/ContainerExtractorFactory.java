/*
 * Makes new arrays of extractors, either with no input or for a Uri together with a Map.
 */
package extractor;

import android.net.Uri;

import java.util.Map;

/** Gives the extractors to try on a media source. */
public interface ContainerExtractorFactory {
    ContainerExtractor[] createExtractors();

    ContainerExtractor[] createExtractorsFor(Uri uri, Map map);
}
