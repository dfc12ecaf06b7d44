/*
 * Turns system events into a foreground or background process state and publishes each real change
 * as a StateTransition. Background comes from the app-background event or a UI-hidden trim-memory
 * level, and foreground from the activity-foreground event; all other events are ignored. The
 * state starts as UNKNOWN to UNKNOWN, so the first foreground or background update always produces
 * a transition. New subscribers get the current state posted to them as a task, and later changes
 * arrive through publish.
 */
package app.core;

import android.content.ComponentCallbacks2;
import android.os.BaseBundle;

import java.util.HashMap;
import java.util.Objects;

public final class ProcessStateTracker extends Publisher<StateTransition> {
  // Starting state for the application.
  public StateTransition state;

  public ProcessStateTracker(SystemEventBus systemEvents) {
    // Set a default state value.
    state = new StateTransition(ProcessState.UNKNOWN, ProcessState.UNKNOWN);


    systemEvents.subscribe(
        new ValueListener<SystemEvent>() {
          @Override
          public final void accept(SystemEvent systemEvent) {
            switch (bus.EventTypes.ordinal(systemEvent.eventType)) {
              case bus.EventTypes.APP_BACKGROUND:
                updateState(ProcessStateTracker.this, false);
                return;
              case bus.EventTypes.TRIM_MEMORY:
                BaseBundle bundle = systemEvent.extras;
                if (bundle != null && bundle.containsKey("trim_memory_level")) {
                  int trimMemoryLevel = bundle.getInt("trim_memory_level");
                  // Other trim levels and a missing level key leave the state unchanged; only
                  // TRIM_MEMORY_UI_HIDDEN marks background.
                  if (trimMemoryLevel == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                    updateState(ProcessStateTracker.this, false);
                    return;
                  }
                  return;
                }
                return;
              case bus.EventTypes.ACTIVITY_FOREGROUND:
                updateState(ProcessStateTracker.this, true);
                return;
              default:
                return;
            }
          }
        });
  }

  @Override
  public final void subscribe(ValueListener<StateTransition> listener) {
    // The posted task delivers the state captured now, even if it runs after a later change.
    super.subscribe(listener);

    // After subscribing, post the current state to the new listener.
    post(new StateNotifyTask(listener, state));
  }

  /**
   * force true means foreground and false means background. A repeated state does nothing, so
   * background from both an app-background and a UI-hidden trim event publishes only once.
   */
  public static void updateState(ProcessStateTracker tracker, boolean force) {
    ProcessState processState = force ? ProcessState.FOREGROUND : ProcessState.BACKGROUND;
    ProcessState previousProcessState = tracker.state.current;
    // Update state only when there is an actual change
    if (previousProcessState != processState) {
      tracker.state = new StateTransition(previousProcessState, processState);
      Objects.toString(previousProcessState);
      Objects.toString(tracker.state.current);

      HashMap<String, String> message = new HashMap<>();
      message.put("previous_state", tracker.state.previous.name());
      message.put("current_state", tracker.state.current.name());
      AppContext.instance();
      // Listeners get a new StateTransition with the same fields, not the stored instance.
      tracker.publish(new StateTransition(tracker.state.previous, tracker.state.current));
    }
  }

  /**
   * Holds a listener and the state captured when the task was created; execute passes that state
   * to accept.
   */
  private final class StateNotifyTask extends BackgroundTask {
    final ValueListener listener;
    final StateTransition state;

    StateNotifyTask(ValueListener listener, StateTransition state) {
      this.listener = listener;
      this.state = state;
    }

    @Override
    public final void execute() throws Exception {
      listener.accept(state);
    }
  }

}
