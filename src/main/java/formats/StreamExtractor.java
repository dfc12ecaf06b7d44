package formats;

import extractor.ContainerExtractor;

/** The extractor of plain media streams. */
public final class StreamExtractor implements ContainerExtractor {
}
