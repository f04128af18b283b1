// Stand-in for Firebase's deferred-component listener registrar.
package deferred;

public interface ListenerRegistrar {
    void registerListener(Listener listener);
}
