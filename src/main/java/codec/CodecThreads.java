/*
 * Builds a codec thread's label by appending the track kind to a prefix. With the prefix "Codec",
 * kind 1 gives "CodecAudio" and kind 7 gives "CodecUnknown(7)".
 */
package codec;

/** Names the threads that codecs run on. */
public final class CodecThreads {

    /** The prefix followed by the track name of kind (1 audio, 2 video). */
    public static String threadLabel(int kind, String prefix) {
        StringBuilder label = new StringBuilder(prefix);
        if (kind == 1) {
            label.append("Audio");
        } else if (kind == 2) {
            label.append("Video");
        } else {
            label.append("Unknown(").append(kind).append(")");
        }
        return label.toString();
    }
}
