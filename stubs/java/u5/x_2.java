// Stand-in: the measurement SDK's pair of a value and a named value.
package u5;

public class x_2 {
  public final Object a;
  public final v1_2 b;

  public x_2(Object a, v1_2 b) {
    this.a = a;
    this.b = b;
  }
}
