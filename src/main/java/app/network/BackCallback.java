/*
 * Declares a single no-argument callback, onBack, which the folder fragment calls when leaving its
 * bucket list.
 */
package app.network;

public interface BackCallback {

    void onBack();
}
