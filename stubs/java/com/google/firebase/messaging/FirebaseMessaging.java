// Stand-in: the push SDK's entry point, with the request channel and the topic request queue that
// MessagingTask reads.
package com.google.firebase.messaging;

public class FirebaseMessaging {
  public final d7.RequestChannel channel;
  public final d7.TopicRequestQueue topicRequests;

  public FirebaseMessaging(d7.RequestChannel channel, d7.TopicRequestQueue topicRequests) {
    this.channel = channel;
    this.topicRequests = topicRequests;
  }
}
