// Stand-in for an mtop handler: one step that turns the request into the form that is sent
// (parameters, signature, headers, body).
package mtopsdk.filter.chain;

public interface ChainHandler {
    void handle(MtopExchange exchange);
}
