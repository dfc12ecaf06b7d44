// Stand-in: the push SDK's entry point, with the request channel (e) and the topic request
// queue (f) that MessagingTask reads.
package com.google.firebase.messaging;

public class FirebaseMessaging {
  public final d7.v_2 e;
  public final d7.z f;

  public FirebaseMessaging(d7.v_2 e, d7.z f) {
    this.e = e;
    this.f = f;
  }
}
