/*
 * Pairs an Android Context with a ContextFactory in one immutable holder. Both are public final
 * fields, set once by the constructor.
 */
package registry;

import android.content.Context;

/** Joins the app's context with the factory that builds what is registered for it. */
public final class ContextRegistry {
  public final Context context;
  public final ContextFactory factory;

  public ContextRegistry(Context context, ContextFactory factory) {
    this.context = context;
    this.factory = factory;
  }
}
