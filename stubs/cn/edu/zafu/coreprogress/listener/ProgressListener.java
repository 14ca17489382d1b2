// Stand-in for CoreProgress's ProgressListener: told the bytes sent or received so far, the total
// (-1 when unknown) and whether the body is done.
package cn.edu.zafu.coreprogress.listener;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
