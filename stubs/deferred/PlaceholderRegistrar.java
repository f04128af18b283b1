// Stand-in for Firebase's placeholder registrar, set until the real one arrives: it keeps nothing itself.
package deferred;

public final class PlaceholderRegistrar implements ListenerRegistrar {
    @Override
    public void registerListener(Listener listener) {
    }
}
