// Stand-in for the mtop parameter parser: reads the caller's query string (URL-decoded) into the
// request parameters and adds api, v, t (seconds) and appKey.
package mtopsdk.filter.stage.handler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import mtopsdk.filter.chain.ChainHandler;
import mtopsdk.filter.chain.MtopExchange;

public class ParamsParser implements ChainHandler {
    @Override
    public void handle(MtopExchange exchange) {
        for (String pair : exchange.query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            exchange.params.put(decode(name), decode(value));
        }
        exchange.params.put("api", exchange.api == null ? "" : exchange.api);
        exchange.params.put("v", exchange.version == null ? "" : exchange.version);
        exchange.params.put("t", String.valueOf(exchange.startTime / 1000));
        exchange.params.put("appKey", exchange.appKey);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
