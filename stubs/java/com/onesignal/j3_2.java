// Stand-in: the push SDK's holder of the app entry actions.
package com.onesignal;

public class j3_2 {
  /** How the app was entered. */
  public enum m_2 {
    NOTIFICATION_CLICK,
    APP_OPEN,
    APP_CLOSE
  }
}
