/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package cat.triiui.password.callbacks;

public interface OnDoneListener {
    void onDone();
}
