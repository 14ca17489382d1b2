/*
 * Builds a fixed interceptor chain in its constructor, with seven filters and eight handlers added
 * through the inherited addFilter and addHandler calls. Three context objects are created once and
 * added to both lists, so both sides hold the same instances and share any state those objects
 * keep.
 */
package mtopsdk.filter.chain;

import mtopsdk.filter.stage.common.ChainContext;
import mtopsdk.filter.stage.common.RequestContext;
import mtopsdk.filter.stage.common.ResponseContext;
import mtopsdk.filter.stage.handler.EncodingHandler;
import mtopsdk.filter.stage.handler.HeaderHandler;
import mtopsdk.filter.stage.handler.ParamsParser;
import mtopsdk.filter.stage.handler.RequestValidator;
import mtopsdk.filter.stage.handler.SignatureHandler;
import mtopsdk.filter.stage.request.CacheFilter;
import mtopsdk.filter.stage.request.ExceptionWrapper;
import mtopsdk.filter.stage.request.LoggingFilter;
import mtopsdk.filter.stage.request.TimeoutFilter;
import mtopsdk.mtop.support.network.config.NetworkConfig;
import mtopsdk.mtop.support.provider.ConfigProvider;

/**
 * Final, so the set of stages can only change by editing this constructor.
 */
public final class DefaultInterceptorChain extends BaseInterceptorChain {

    public DefaultInterceptorChain() {
        // These stages take part on both sides and are registered as filter and as handler.
        RequestContext requestContext = new RequestContext();
        ResponseContext responseContext = new ResponseContext();
        ChainContext chainContext = new ChainContext();

        addFilter(new LoggingFilter());
        addFilter(requestContext);
        addFilter(responseContext);
        // Each chain gets its own new ConfigProvider and NetworkConfig.
        addFilter(new ExceptionWrapper(new ConfigProvider()));
        addFilter(new TimeoutFilter(new NetworkConfig()));
        addFilter(chainContext);
        addFilter(new CacheFilter());

        // Among the handlers, chainContext is added before requestContext and responseContext, the
        // reverse of their order among the filters.
        addHandler(new ParamsParser());
        addHandler(chainContext);
        addHandler(new SignatureHandler());
        addHandler(new RequestValidator());
        addHandler(requestContext);
        addHandler(responseContext);
        addHandler(new HeaderHandler());
        addHandler(new EncodingHandler());
    }

}
