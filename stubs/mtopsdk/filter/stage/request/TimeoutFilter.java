// Stand-in for the mtop timeout filter: sets the deadline past which the chain gives up.
package mtopsdk.filter.stage.request;

import mtopsdk.filter.chain.ChainFilter;
import mtopsdk.filter.chain.MtopExchange;
import mtopsdk.mtop.support.network.config.NetworkConfig;

public class TimeoutFilter implements ChainFilter {
    private final NetworkConfig networkConfig;

    public TimeoutFilter(NetworkConfig networkConfig) {
        this.networkConfig = networkConfig;
    }

    @Override
    public boolean doFilter(MtopExchange exchange) {
        long start = exchange.startTime > 0 ? exchange.startTime : System.currentTimeMillis();
        exchange.deadline = start + networkConfig.getTimeoutMillis();
        return true;
    }
}
