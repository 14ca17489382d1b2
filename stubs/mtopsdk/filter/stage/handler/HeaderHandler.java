// Stand-in for the mtop header handler: puts the API, version, time, app key and signature in
// the request headers, with the form content type.
package mtopsdk.filter.stage.handler;

import mtopsdk.filter.chain.ChainHandler;
import mtopsdk.filter.chain.MtopExchange;

public class HeaderHandler implements ChainHandler {
    @Override
    public void handle(MtopExchange exchange) {
        exchange.headers.put("x-api", exchange.params.get("api"));
        exchange.headers.put("x-v", exchange.params.get("v"));
        exchange.headers.put("x-t", exchange.params.get("t"));
        exchange.headers.put("x-appkey", exchange.params.get("appKey"));
        exchange.headers.put("x-sign", exchange.params.get("sign"));
        exchange.headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
    }
}
