// Stand-in: the push SDK's app entry actions: how the app was entered.
package com.onesignal;

public enum AppEntryAction {
  NOTIFICATION_CLICK,
  APP_OPEN,
  APP_CLOSE
}
