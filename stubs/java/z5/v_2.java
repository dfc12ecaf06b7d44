// Stand-in: the measurement SDK's value supplier.
package z5;

public interface v_2 {
  Object zza();
}
