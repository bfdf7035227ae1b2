/*
 * Declares one callback that receives the new boolean checked state.
 */
package app.network;

public interface ToggleListener {

    void onToggled(boolean checked);
}
