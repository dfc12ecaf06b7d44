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
    final ActivityListener activityListener = listener;
    Object tracker = activityListener.tracker;
    Object activityName = ((ActivityTracker) tracker).activityName;
    if (activityName == null) {
      final SystemEvent event = this.event;
      if (enums.EnumValues.matches(event.eventType, 1)) {
        ((ActivityTracker) tracker).activityName = event.extras.getString("activity_name");
        ActivityTracker.dispatchState((ActivityTracker) tracker);
        SystemEventBus bus2 = ((ActivityTracker) tracker).bus;
        bus2.getClass();
        // Removal is posted to the bus's own queue, where its listener set is changed.
        bus2.post(new RemoveListenerAction(bus2, ((ActivityTracker) tracker).listener));
      }
    }
  }
}
