// Stand-in: the measurement SDK's value supplier.
package z5;

public interface Supplier {
  Object get();
}
