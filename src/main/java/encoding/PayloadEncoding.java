package encoding;

/** The encoding that stored event payloads are written in. */
public final class PayloadEncoding {
}
