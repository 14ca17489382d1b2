// Stand-in for the mtop logging filter: notes each request in the exchange's log.
package mtopsdk.filter.stage.request;

import mtopsdk.filter.chain.ChainFilter;
import mtopsdk.filter.chain.MtopExchange;

public class LoggingFilter implements ChainFilter {
    @Override
    public boolean doFilter(MtopExchange exchange) {
        exchange.log.add("request " + exchange.api + " v" + exchange.version + " " + exchange.query);
        return true;
    }
}
