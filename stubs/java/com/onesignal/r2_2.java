// Stand-in: the push SDK's state snapshot, of which FileStore prints the JSON form.
package com.onesignal;

import org.json.JSONObject;

public class r2_2 {
  private final JSONObject state;

  public r2_2(JSONObject state) {
    this.state = state;
  }

  public JSONObject a() {
    return state;
  }
}
