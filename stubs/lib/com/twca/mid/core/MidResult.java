// Stand-in for the TWCA Mobile ID SDK (not served): the outcome of one Mobile ID request.
package com.twca.mid.core;

public class MidResult<T> {
    private final ErrorCode errorCode;
    public String errno = "";

    public MidResult(ErrorCode errorCode) { this.errorCode = errorCode; }

    public ErrorCode getErrorCode() { return errorCode; }
}
