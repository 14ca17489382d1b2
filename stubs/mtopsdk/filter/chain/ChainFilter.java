// Stand-in for an mtop before-filter: runs on a request before the handlers; false stops the chain
// (the exchange then already holds its result, as on a cache hit).
package mtopsdk.filter.chain;

public interface ChainFilter {
    boolean doFilter(MtopExchange exchange);
}
