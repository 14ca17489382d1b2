// Stand-in for the mtop request validator: a request needs an API name, a version and a signature.
package mtopsdk.filter.stage.handler;

import mtopsdk.filter.chain.ChainHandler;
import mtopsdk.filter.chain.MtopExchange;

public class RequestValidator implements ChainHandler {
    @Override
    public void handle(MtopExchange exchange) {
        if (isBlank(exchange.params.get("api"))) {
            throw new IllegalArgumentException("api is empty");
        }
        if (isBlank(exchange.params.get("v"))) {
            throw new IllegalArgumentException("version is empty");
        }
        if (isBlank(exchange.params.get("sign"))) {
            throw new IllegalArgumentException("request is not signed");
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
