/*
 * Runs as a task on the tracker's queue: while no activity name is known, the first
 * ACTIVITY_FOREGROUND event supplies it, and then the tracker is asked to publish its state.
 */
package app.core;

public final class ActivityNameTask extends QueuedTask {
  public final ActivityListener listener;
  public final SystemEvent event;

  public ActivityNameTask(ActivityListener listener, SystemEvent event) {
    super();
    this.listener = listener;
    this.event = event;
  }

  @Override
  public final void execute() throws Exception {
    ActivityTracker tracker = listener.tracker;
    if (tracker.activityName == null) {
      if (enums.EnumValues.matches(event.eventType, bus.EventTypes.ACTIVITY_FOREGROUND)) {
        tracker.activityName = event.extras.getString("activity_name");
        ActivityTracker.dispatchState(tracker);
        SystemEventBus bus2 = tracker.bus;
        // Unsubscribes the tracker's listener through the bus's own queue, so later events no
        // longer become tasks once the name is set.
        bus2.post(new RemoveListenerAction(bus2, tracker.listener));
      }
    }
  }
}
