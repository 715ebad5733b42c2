// Stand-in for the LINE SDK (not served on Maven Central here; needs the LINE sign-in host): only the members this app calls.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

import java.util.ArrayList;

/**
 * The LINE sign-in host is not there: the login Intent names a screen that does not exist here,
 * and a result Intent without a result from {@link #putSuccessResult} reads as CANCEL.
 */
public class LineLoginApi {
    /** Action of the (absent) LINE login screen. */
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    public static final String EXTRA_CHANNEL_ID = "channelId";
    public static final String EXTRA_SCOPES = "scopes";
    static final String EXTRA_AUTH_CODE = "com.linecorp.linesdk.authCode";

    private LineLoginApi() { }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Object s : params.getScopes()) scopes.add(String.valueOf(s));
        return new Intent(ACTION_LOGIN)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putStringArrayListExtra(EXTRA_SCOPES, scopes);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        String code = intent == null ? null : intent.getStringExtra(EXTRA_AUTH_CODE);
        if (code != null) return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(code)), null);
        return new LineLoginResult(LineApiResponseCode.CANCEL, null,
                new LineApiError("LINE sign-in is not available here"));
    }

    /** Test hook: a result Intent as the LINE login screen would return after signing in; the access token is what the LINE host issued for the account. */
    public static Intent putSuccessResult(Intent result, String authCode) {
        return result.putExtra(EXTRA_AUTH_CODE, authCode);
    }
}
