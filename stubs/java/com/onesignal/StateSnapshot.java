// Stand-in: the push SDK's state snapshot, of which FileStore prints the JSON form.
package com.onesignal;

import org.json.JSONObject;

public class StateSnapshot {
  private final JSONObject state;

  public StateSnapshot(JSONObject state) {
    this.state = state;
  }

  public JSONObject toJson() {
    return state;
  }
}
