// Stand-in: the measurement SDK's entry: its rank, and the named value it is kept under.
package u5;

public class Entry {
  public final int rank;
  public final NamedValue key;

  public Entry(int rank, NamedValue key) {
    this.rank = rank;
    this.key = key;
  }
}
