// Stand-in: the measurement SDK's named value; a is its name.
package u5;

public class v1_2 {
  public final String a;

  public v1_2(String a) {
    this.a = a;
  }
}
