// Stand-in for the LINE SDK (not served on Maven Central here; needs the LINE sign-in host): only the members this app calls.
package com.linecorp.linesdk;

public class LineApiError {
    private final String message;

    public LineApiError(String message) { this.message = message; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "LineApiError{message='" + message + "'}"; }
}
