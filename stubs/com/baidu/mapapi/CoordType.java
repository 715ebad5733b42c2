// Stand-in for Baidu Map SDK (not served on Maven Central here; native map engine): only the members this app calls.
package com.baidu.mapapi;

public enum CoordType { BD09LL, GCJ02 }
