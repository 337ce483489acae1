package app;

/**
 * Callbacks of the app's popups.
 */
public final class DialogCallbacks {
    /** Told of a popup; it has no callback that it must give. */
    public interface Listener {
    }
}
