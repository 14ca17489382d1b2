// Stand-in for the zxinglibrary image-decode callback (its shipped, shortened name c.c):
// a(Result) gets the decoded code, a() is told that none was found.
package com.yzq.zxinglibrary.c;

import com.google.zxing.Result;

public interface c {
    void a(Result result);

    void a();
}
