/*
 * Lazily built singleton that wires up the state services. One event bus feeds both
 * ActivityTracker and ProcessStateTracker, and the listener hub, the providers and the controller
 * share that one store. Several objects are constructed here without being kept. After wiring, it
 * posts an instant-app check on the tracker's queue, then start and sync tasks on the hub's queue.
 */
package app.core;

public final class ServiceRegistry {
    public static ServiceRegistry instance;
    public final ServiceCatalog services;
    public final SystemEventBus bus = new SystemEventBus();
    public final ProcessStateTracker store;
    public final StateController controller;

    public ServiceRegistry() {
        new LocaleWatcher();
        new StartupProvider();
        services = new ServiceCatalog();
        ActivityTracker activityTracker = new ActivityTracker(bus);
        store = new ProcessStateTracker(bus);
        ListenerHub listenerHub = new ListenerHub(store);
        new LocationSampler(store);
        new ActivityStateProvider(activityTracker, store);
        new ProcessStateProvider(store);
        controller = new StateController(store);
        StateSource stateSource = new StateSource(store);
        new AnyChannel();
        new CombinedStateProvider(stateSource, activityTracker);
        new DefaultProvider();
        new ObjectChannel();
        activityTracker.post(new InstantAppCheckTask(activityTracker));
        listenerHub.post(new HubStartTask(listenerHub));
        listenerHub.post(new HubSyncTask(listenerHub));
    }

    public static synchronized ServiceRegistry getInstance() {
        ServiceRegistry result;
        synchronized (ServiceRegistry.class) {
            // Creation happens under the class lock, so concurrent first calls build only one
            // instance.
            if (instance == null) {
                instance = new ServiceRegistry();
            }
            result = instance;
        }
        return result;
    }
}
