// Stand-in for the mtop cache filter: a request already prepared (same API, version and
// parameters) within the last minute is answered from the cache and the chain stops; otherwise
// the prepared request is cached when the chain completes.
package mtopsdk.filter.stage.request;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import mtopsdk.filter.chain.ChainFilter;
import mtopsdk.filter.chain.MtopExchange;

public class CacheFilter implements ChainFilter {
    private static final long TTL_MILLIS = 60000;
    private final Map<String, Entry> cache = new HashMap<String, Entry>();

    private static class Entry {
        final long time;
        final Map<String, String> headers;
        final String body;

        Entry(long time, Map<String, String> headers, String body) {
            this.time = time;
            this.headers = headers;
            this.body = body;
        }
    }

    @Override
    public synchronized boolean doFilter(final MtopExchange exchange) {
        final String key = exchange.api + "\n" + exchange.version + "\n" + exchange.query;
        Entry entry = cache.get(key);
        long now = System.currentTimeMillis();
        if (entry != null && now - entry.time < TTL_MILLIS) {
            exchange.headers.putAll(entry.headers);
            exchange.body = entry.body;
            exchange.fromCache = true;
            exchange.log.add("cache hit");
            return false;
        }
        cache.remove(key);
        exchange.onComplete(new Runnable() {
            @Override
            public void run() {
                synchronized (CacheFilter.this) {
                    cache.put(key, new Entry(System.currentTimeMillis(),
                            new LinkedHashMap<String, String>(exchange.headers), exchange.body));
                }
            }
        });
        return true;
    }
}
