// Stand-in: the measurement SDK's named value.
package u5;

public class NamedValue {
  public final String name;

  public NamedValue(String name) {
    this.name = name;
  }
}
