// Stand-in for the LINE SDK (not served on Maven Central here; needs the LINE sign-in host): only the members this app calls.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final LineCredential credential;
    private final LineApiError errorData;

    LineLoginResult(LineApiResponseCode responseCode, LineCredential credential, LineApiError errorData) {
        this.responseCode = responseCode;
        this.credential = credential;
        this.errorData = errorData;
    }

    public LineApiResponseCode getResponseCode() { return responseCode; }
    /** The signed-in user's credential (null unless SUCCESS). */
    public LineCredential getLineCredential() { return credential; }
    public LineApiError getErrorData() { return errorData; }
}
