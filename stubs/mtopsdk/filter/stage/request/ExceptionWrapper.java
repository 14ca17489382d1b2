// Stand-in for the mtop exception wrapper: from here on a stage's exception is kept in the exchange
// (not thrown to the caller); it also takes the app key and secret from the configuration.
package mtopsdk.filter.stage.request;

import mtopsdk.filter.chain.ChainFilter;
import mtopsdk.filter.chain.MtopExchange;
import mtopsdk.mtop.support.provider.ConfigProvider;

public class ExceptionWrapper implements ChainFilter {
    private final ConfigProvider configProvider;

    public ExceptionWrapper(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public boolean doFilter(MtopExchange exchange) {
        exchange.wrapExceptions = true;
        exchange.appKey = configProvider.getAppKey();
        exchange.appSecret = configProvider.getAppSecret();
        return true;
    }
}
