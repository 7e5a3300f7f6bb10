package app.callback;

/**
 * A step that the update check runs, such as going on with the start-up.
 */
public interface UpdateCallback {
    void run();
}
