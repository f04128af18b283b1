// Stand-in for DataTransport's synchronization guard.
package synchronization;

public interface SynchronizationGuard {
    interface ProviderCallback<T> {
        T execute();
    }
}
