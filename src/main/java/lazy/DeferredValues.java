/*
 * Memoizes a ValueSource; wrap returns an already memoized source as it is instead of wrapping it
 * twice.
 */
package lazy;

/** A source whose value is made on the first provide() and given again on later calls. */
public final class DeferredValues implements ValueSource {
  private ValueSource source;
  private Object value;

  private DeferredValues(ValueSource source) {
    this.source = source;
  }

  public static ValueSource wrap(ValueSource source) {
    return source instanceof DeferredValues ? source : new DeferredValues(source);
  }

  @Override
  public synchronized Object provide() {
    // Clearing source marks the value as made, so a null result is kept too; synchronized stops
    // two first callers from both calling the source.
    if (source != null) {
      value = source.provide();
      source = null;
    }
    return value;
  }
}
