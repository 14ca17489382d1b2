// Stand-in for the mtop interceptor chain base: keeps the filters and handlers in the order they
// are added and runs an exchange through them (all filters, then all handlers). A stage's exception
// ends the chain: it is kept in the exchange when an ExceptionWrapper ran, else thrown on. Past the
// TimeoutFilter's deadline the chain ends with a timeout error.
package mtopsdk.filter.chain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

public abstract class BaseInterceptorChain {
    private final List<ChainFilter> filters = new ArrayList<ChainFilter>();
    private final List<ChainHandler> handlers = new ArrayList<ChainHandler>();

    protected void addFilter(ChainFilter filter) {
        filters.add(filter);
    }

    protected void addHandler(ChainHandler handler) {
        handlers.add(handler);
    }

    public List<ChainFilter> getFilters() {
        return Collections.unmodifiableList(filters);
    }

    public List<ChainHandler> getHandlers() {
        return Collections.unmodifiableList(handlers);
    }

    public MtopExchange proceed(MtopExchange exchange) {
        try {
            for (ChainFilter filter : filters) {
                boolean goOn = filter.doFilter(exchange);
                if (!goOn || exchange.error != null || timedOut(exchange)) {
                    return exchange;
                }
            }
            for (ChainHandler handler : handlers) {
                handler.handle(exchange);
                if (exchange.error != null || timedOut(exchange)) {
                    return exchange;
                }
            }
            for (Runnable completion : exchange.completions) {
                completion.run();
            }
        } catch (RuntimeException e) {
            if (!exchange.wrapExceptions) {
                throw e;
            }
            exchange.error = e;
            exchange.log.add("error " + e);
        }
        return exchange;
    }

    private static boolean timedOut(MtopExchange exchange) {
        if (exchange.deadline > 0 && System.currentTimeMillis() > exchange.deadline) {
            exchange.error = new TimeoutException("request " + exchange.api + " timed out");
            exchange.log.add("timeout");
            return true;
        }
        return false;
    }
}
