// Stand-in for the mtop network settings: how long one request may take.
package mtopsdk.mtop.support.network.config;

public class NetworkConfig {
    private long timeoutMillis = 15000;

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
