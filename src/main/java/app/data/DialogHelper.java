package app.data;

/**
 * Held by ListContentFragment for its dialogs; the fragment calls no member of it.
 */
public class DialogHelper {
}
