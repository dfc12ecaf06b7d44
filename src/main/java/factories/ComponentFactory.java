/*
 * Callers get back an Object and must cast it to the component they expect.
 */
package factories;

/** Builds a component each time it is asked. */
public interface ComponentFactory {
  Object get();
}
