// Stand-in for the mtop encoding handler: writes the parameters as the URL-encoded form body.
package mtopsdk.filter.stage.handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import mtopsdk.filter.chain.ChainHandler;
import mtopsdk.filter.chain.MtopExchange;

public class EncodingHandler implements ChainHandler {
    @Override
    public void handle(MtopExchange exchange) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : exchange.params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        exchange.body = body.toString();
    }
}
