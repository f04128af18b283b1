// Stand-in for Firebase's deferred-component listener.
package deferred;

public interface Listener {
}
