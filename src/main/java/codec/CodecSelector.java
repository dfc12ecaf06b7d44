package codec;

import java.util.regex.Pattern;

/** Picks among the platform's codecs. */
public final class CodecSelector {
    /** Names of the platform's own software codecs. */
    public static final Pattern namePattern = Pattern.compile("^(OMX\\.google|c2\\.android)");

    /** Ranks a codec: higher is preferred. */
    public interface CodecScorer {
        int score(Object codec);
    }
}
