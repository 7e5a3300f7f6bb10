package app.callback;

/**
 * Runs once an ad has closed, or at once when no ad is shown.
 */
public interface AdCallback {
    void onFinished();
}
