// Stand-in for Xiaomi push's ErrorCode: the result codes of push commands.
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final long SUCCESS = 0L;
    public static final long ERROR_SERVICE_UNAVAILABLE = 70000001L;
    public static final long ERROR_AUTHERICATION_ERROR = 70000002L;
    public static final long ERROR_INTERNAL_ERROR = 70000003L;
    public static final long ERROR_INVALID_PAYLOAD = 70000004L;
}
