// Stand-in for the mtop signature handler: signs the request with the MD5 of its sorted
// parameters followed by the app secret, as the parameter "sign".
package mtopsdk.filter.stage.handler;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import mtopsdk.filter.chain.ChainHandler;
import mtopsdk.filter.chain.MtopExchange;

public class SignatureHandler implements ChainHandler {
    @Override
    public void handle(MtopExchange exchange) {
        exchange.params.remove("sign");
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> e : exchange.params.entrySet()) {
            if (data.length() > 0) {
                data.append('&');
            }
            data.append(e.getKey()).append('=').append(e.getValue());
        }
        data.append(exchange.appSecret);
        exchange.params.put("sign", md5(data.toString()));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
