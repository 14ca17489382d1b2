// Stand-in for the mtop response context, a filter and a handler at once: as filter it clears any
// earlier result; as handler it records how long the request took to prepare.
package mtopsdk.filter.stage.common;

import mtopsdk.filter.chain.ChainFilter;
import mtopsdk.filter.chain.ChainHandler;
import mtopsdk.filter.chain.MtopExchange;

public class ResponseContext implements ChainFilter, ChainHandler {
    @Override
    public boolean doFilter(MtopExchange exchange) {
        exchange.body = null;
        exchange.error = null;
        exchange.fromCache = false;
        return true;
    }

    @Override
    public void handle(MtopExchange exchange) {
        exchange.attributes.put("elapsedMillis", System.currentTimeMillis() - exchange.startTime);
    }
}
