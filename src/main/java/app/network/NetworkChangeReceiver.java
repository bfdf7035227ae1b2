/*
 * Receives connectivity broadcasts, records the latest known state in connected, and passes it to
 * every registered listener. The active network is checked first: a connected network sets true.
 * Otherwise the broadcast's no-connectivity extra can set false, and any other case leaves the
 * previous value.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface ConnectionListener {
        void onDisconnected();
        void onConnected();
    }

    public Set<ConnectionListener> listeners = new HashSet<>();
    /**
     * Null means no state is known yet, and notifyListener then calls nothing.
     */
    public Boolean connected = null;

    public NetworkChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) return;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();

        // A network that is down, arriving without the no-connectivity extra, leaves connected
        // unchanged, so listeners hear the old state again.
        if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
            connected = true;
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            connected = false;
        }

        for (ConnectionListener anInterface : listeners) {
            notifyListener(anInterface);
        }

    }

    public final void notifyListener(ConnectionListener listener) {
        if (connected != null && listener != null) {
            if (connected) {
                listener.onConnected();
            } else {
                listener.onDisconnected();
            }
        }
    }

}
