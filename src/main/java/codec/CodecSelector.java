/*
 * Holds CodecScorer, the interface that gives candidate codecs integer scores.
 */
package codec;

/** Picks among the platform's codecs. */
public final class CodecSelector {
    /** Ranks a codec: higher is preferred. */
    public interface CodecScorer {
        int score(Object codec);
    }
}
