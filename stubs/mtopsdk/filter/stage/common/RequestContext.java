// Stand-in for the mtop request context, a filter and a handler at once: as filter it numbers the
// request and notes its start; as handler it records the finished parameters in the exchange.
package mtopsdk.filter.stage.common;

import java.util.Collections;
import java.util.TreeMap;

import mtopsdk.filter.chain.ChainFilter;
import mtopsdk.filter.chain.ChainHandler;
import mtopsdk.filter.chain.MtopExchange;

public class RequestContext implements ChainFilter, ChainHandler {
    private long sequence;

    @Override
    public synchronized boolean doFilter(MtopExchange exchange) {
        exchange.requestId = ++sequence;
        exchange.startTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public void handle(MtopExchange exchange) {
        exchange.attributes.put("request", Collections.unmodifiableMap(new TreeMap<String, String>(exchange.params)));
    }
}
