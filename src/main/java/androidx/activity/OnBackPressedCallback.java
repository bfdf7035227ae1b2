/*
 * Abstract back-press handler that keeps an enabled flag, set at construction but held in a
 * public, writable field, and a list of Cancellable objects that addCancellable appends to;
 * subclasses supply handleOnBackPressed.
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class OnBackPressedCallback {
    /**
     * Copy-on-write lets callbacks be added while the list is being iterated.
     */
    public CopyOnWriteArrayList<Cancellable> cancellables = new CopyOnWriteArrayList<>();
    public boolean enabled;
    public OnBackPressedCallback(boolean enabled){
        this.enabled = enabled;
    }

    public final boolean isEnabled(){
        return enabled;
    }

    public abstract void handleOnBackPressed();

    public void addCancellable(Cancellable callback){
        cancellables.add(callback);
    }
}
