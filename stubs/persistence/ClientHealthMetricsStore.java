// Stand-in for DataTransport's client health metrics store.
package persistence;

import java.util.Map;

public interface ClientHealthMetricsStore {
    ClientMetrics loadClientMetrics();

    final class ClientMetrics {
        public final long windowStartMs;
        public final long windowEndMs;
        public final Map<String, Long> droppedByLogSource;

        public ClientMetrics(long windowStartMs, long windowEndMs, Map<String, Long> droppedByLogSource) {
            this.windowStartMs = windowStartMs;
            this.windowEndMs = windowEndMs;
            this.droppedByLogSource = droppedByLogSource;
        }
    }
}
