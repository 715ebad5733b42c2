// Stand-in for the LINE SDK (not served on Maven Central here; needs the LINE sign-in host): only the members this app calls.
package com.linecorp.linesdk;

public enum LineApiResponseCode { SUCCESS, CANCEL, INTERNAL_ERROR }
