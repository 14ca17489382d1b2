/*
 * Checks the stage order of DefaultInterceptorChain by the simple class names of its filters and
 * handlers. It also checks that the ChainContext stage is one object in both lists, and that
 * proceed carries an exchange through the stages.
 */
package mtopsdk.filter.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The mtop chain runs its filters, then its handlers, in the order it adds them. */
public class DefaultInterceptorChainTest {
    @Test
    public void runsItsStagesInTheOrderItAddsThem() {
        DefaultInterceptorChain chain = new DefaultInterceptorChain();
        List<String> filters = new ArrayList<>();
        chain.getFilters().forEach(f -> filters.add(f.getClass().getSimpleName()));
        List<String> handlers = new ArrayList<>();
        chain.getHandlers().forEach(h -> handlers.add(h.getClass().getSimpleName()));

        assertEquals(List.of("LoggingFilter", "RequestContext", "ResponseContext", "ExceptionWrapper",
                "TimeoutFilter", "ChainContext", "CacheFilter"), filters);
        assertEquals(List.of("ParamsParser", "ChainContext", "SignatureHandler", "RequestValidator",
                "RequestContext", "ResponseContext", "HeaderHandler", "EncodingHandler"), handlers);
        // the context stages are one object on both sides
        assertSame(chain.getFilters().get(5), chain.getHandlers().get(1));

        // The "id=42" parameter string must come back parsed into params, and the first log entry
        // must name the API.
        MtopExchange exchange = chain.proceed(new MtopExchange("mtop.item.detail", "1.0", "id=42"));
        assertTrue(exchange.log.get(0).startsWith("request mtop.item.detail"));
        assertEquals("42", exchange.params.get("id"));
    }
}
