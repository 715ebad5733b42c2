// Stand-in for the LINE SDK (not served on Maven Central here; needs the LINE sign-in host): only the members this app calls.
package com.linecorp.linesdk;

public class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) { this.tokenString = tokenString; }

    public String getTokenString() { return tokenString; }
}
