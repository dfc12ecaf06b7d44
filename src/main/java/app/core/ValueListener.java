package app.core;

/** Listens for new values. */
public interface ValueListener<T> {
  /** Registers a new value with this listener. */
  void accept(T value);
}
