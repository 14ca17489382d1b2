// Stand-in for CoreProgress's ProgressHelper: wraps an OkHttp 3 client or request body so that its
// listener hears the progress of response or request bodies.
package cn.edu.zafu.coreprogress.helper;

import java.io.IOException;

import cn.edu.zafu.coreprogress.listener.ProgressListener;
import cn.edu.zafu.coreprogress.progress.ProgressRequestBody;
import cn.edu.zafu.coreprogress.progress.ProgressResponseBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ProgressHelper {

    /** A copy of the client whose response bodies report their reading to the listener. */
    public static OkHttpClient addProgressResponseListener(OkHttpClient client, final ProgressListener listener) {
        return client.newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response original = chain.proceed(chain.request());
                if (original.body() == null) {
                    return original;
                }
                return original.newBuilder()
                        .body(new ProgressResponseBody(original.body(), listener))
                        .build();
            }
        }).build();
    }

    /** The body wrapped so that its writing is reported to the listener. */
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, ProgressListener listener) {
        return new ProgressRequestBody(requestBody, listener);
    }
}
