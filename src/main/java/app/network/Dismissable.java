/*
 * Declares a single no-argument dismiss method for implementers to supply.
 */
package app.network;

public interface Dismissable {

    void dismiss();

}
