// Stand-in for Firebase's deferred-component holder: listeners wait here while only a placeholder is registered.
package providers;

import java.util.ArrayList;
import java.util.List;

import deferred.Listener;
import deferred.ListenerRegistrar;
import deferred.PlaceholderRegistrar;

public final class ListenerHolder {
    public ListenerRegistrar registrar = new PlaceholderRegistrar();
    public final List<Listener> pendingListeners = new ArrayList<>();

    /** The real registrar arrives: every waiting listener is handed to it. */
    public synchronized void setRegistrar(ListenerRegistrar registrar) {
        this.registrar = registrar;
        for (Listener listener : pendingListeners) {
            registrar.registerListener(listener);
        }
        pendingListeners.clear();
    }
}
