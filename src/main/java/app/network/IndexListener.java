/*
 * Declares one callback that receives the selected position as an int.
 */
package app.network;

public interface IndexListener {

    void onIndexSelected(int index);
}
