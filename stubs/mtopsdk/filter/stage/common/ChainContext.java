// Stand-in for the mtop chain context, a filter and a handler at once: the filter side notes which
// request it let through and the handler side checks that it handles that same request, so one
// instance must sit on both sides.
package mtopsdk.filter.stage.common;

import mtopsdk.filter.chain.ChainFilter;
import mtopsdk.filter.chain.ChainHandler;
import mtopsdk.filter.chain.MtopExchange;

public class ChainContext implements ChainFilter, ChainHandler {
    private final ThreadLocal<MtopExchange> current = new ThreadLocal<MtopExchange>();

    @Override
    public boolean doFilter(MtopExchange exchange) {
        current.set(exchange);
        return true;
    }

    @Override
    public void handle(MtopExchange exchange) {
        MtopExchange filtered = current.get();
        current.remove();
        if (filtered != exchange) {
            throw new IllegalStateException("chain context did not filter request " + exchange.api);
        }
        exchange.attributes.put("chainContext", Boolean.TRUE);
    }
}
