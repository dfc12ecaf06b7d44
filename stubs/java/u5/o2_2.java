// Stand-in: the measurement SDK's supplier of a fixed value.
package u5;

public class o2_2 implements z5.v_2 {
  private final Object value;

  public o2_2(Object value) {
    this.value = value;
  }

  public Object a() {
    return value;
  }

  @Override
  public Object zza() {
    return value;
  }
}
