// Stand-in: the measurement SDK's entry: a is its rank, c the value it is kept under.
package u5;

public class z0_2 {
  public final int a;
  public final v1_2 c;

  public z0_2(int a, v1_2 c) {
    this.a = a;
    this.c = c;
  }
}
