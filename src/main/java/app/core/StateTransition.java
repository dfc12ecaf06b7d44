package app.core;

// This class defines a pair of previous, and current state
public final class StateTransition {
  // Previous state of the application
  public final ProcessState previous;
  // Current state of the application
  public final ProcessState current;

  public StateTransition(ProcessState previous, ProcessState current) {
    this.previous = previous;
    this.current = current;
  }

  /**
   * Has no separators, e.g. PreviousUNKNOWNCurrentFOREGROUND. Throws if either state is null.
   */
  public final String toString() {
    return "Previous" + previous.toString() + "Current" + current.toString();
  }
}
