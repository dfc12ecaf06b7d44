// Stand-in: the measurement SDK's supplier of a fixed value.
package u5;

public class FixedValue implements z5.Supplier {
  private final Object value;

  public FixedValue(Object value) {
    this.value = value;
  }

  public Object value() {
    return value;
  }

  @Override
  public Object get() {
    return value;
  }
}
