package app.core;

// Possible observed states of the application.
public enum ProcessState {
  UNKNOWN(-1),
  FOREGROUND(0),
  BACKGROUND(2);

  /**
   * Fixed code per state; it is not the enum ordinal.
   */
  public final int value;

  private ProcessState(int value) {
    this.value = value;
  }
}
