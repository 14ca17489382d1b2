// Stand-in for an mtop request context: one API call as it passes through the chain (what the
// caller asked, what the stages made of it, and any error).
package mtopsdk.filter.chain;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MtopExchange {
    public final String api;
    public final String version;
    /** The caller's parameters as a query string ("a=1&b=2"). */
    public final String query;

    public long requestId;
    public long startTime;
    public long deadline;
    public boolean wrapExceptions;
    public boolean fromCache;
    public String appKey = "";
    public String appSecret = "";
    public final Map<String, String> params = new TreeMap<String, String>();
    public final Map<String, String> headers = new LinkedHashMap<String, String>();
    public String body;
    public Throwable error;
    public final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
    public final List<String> log = new ArrayList<String>();
    final List<Runnable> completions = new ArrayList<Runnable>();

    public MtopExchange(String api, String version, String query) {
        this.api = api;
        this.version = version;
        this.query = query == null ? "" : query;
    }

    /** Runs after the last handler when the chain ends without an error. */
    public void onComplete(Runnable runnable) {
        completions.add(runnable);
    }

    public boolean isSuccess() {
        return error == null && body != null;
    }
}
