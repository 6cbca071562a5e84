// Stand-in for Fast Android Networking (not served): a failed request; code 0 when no response came.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;
    private final String errorBody;

    public ANError(String detail, int errorCode, String errorBody, Throwable cause) {
        super(detail, cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorBody() { return errorBody; }
}
