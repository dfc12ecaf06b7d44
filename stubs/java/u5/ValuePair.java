// Stand-in: the measurement SDK's pair of a value and a named value.
package u5;

public class ValuePair {
  public final Object value;
  public final NamedValue named;

  public ValuePair(Object value, NamedValue named) {
    this.value = value;
    this.named = named;
  }
}
