// Stand-in for the LINE SDK (not served on Maven Central here; needs the LINE sign-in host): only the members this app calls.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

public class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final String authCode;
    private final LineApiError errorData;

    LineLoginResult(LineApiResponseCode responseCode, String authCode, LineApiError errorData) {
        this.responseCode = responseCode;
        this.authCode = authCode;
        this.errorData = errorData;
    }

    public LineApiResponseCode getResponseCode() { return responseCode; }
    public String getAuthCode() { return authCode; }
    public LineApiError getErrorData() { return errorData; }
}
