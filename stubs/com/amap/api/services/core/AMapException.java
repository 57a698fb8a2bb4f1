// Stand-in for com.amap.api.services.core.AMapException (AMap search SDK): only the result code
// that the search listeners compare with, 1000 for success.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
