/*
 * Takes an Object, so implementations cast it to the install state they receive.
 */
package installs;

/**
 * Hears each change of an update's install state (a com.google.android.play.core.install.InstallState).
 */
public interface StateListener {
    void onStateUpdate(Object update);
}
