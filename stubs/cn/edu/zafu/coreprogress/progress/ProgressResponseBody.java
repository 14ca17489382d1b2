// Stand-in for CoreProgress's ProgressResponseBody: an OkHttp 3 response body that reports the
// bytes read to its listener, with done at the end of the body.
package cn.edu.zafu.coreprogress.progress;

import java.io.IOException;

import cn.edu.zafu.coreprogress.listener.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalRead;
                boolean reportedDone;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    if (read != -1) {
                        totalRead += read;
                    }
                    if (listener != null && !reportedDone) {
                        reportedDone = read == -1;
                        listener.onProgress(totalRead, responseBody.contentLength(), read == -1);
                    }
                    return read;
                }
            });
        }
        return bufferedSource;
    }
}
