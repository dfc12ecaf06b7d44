/*
 * Holds a base component and a ValueSource side by side; both are fixed at construction, and
 * nothing here calls provide.
 */
package components;

import lazy.ValueSource;

/** A component built on base, with a value that is made only when first asked for. */
public final class LazyComponent extends BaseComponent {
  public final BaseComponent base;
  public final ValueSource value;

  public LazyComponent(BaseComponent base, ValueSource value) {
    this.base = base;
    this.value = value;
  }
}
