/*
 * get returns an Object, so callers cast it to the instance type they expect.
 */
package inject;

/** Hands out an instance that another part made. */
public interface InstanceProvider {
  Object get();
}
