/*
 * Holds string error codes as constants. A private constructor means INSTANCE is the only
 * instance.
 */
package com.prisanex.animewallpaper.fullhd.base.object_app;

public final class ErrorCode {
    public static final String CODE_401 = "401";
    public static final String ERROR_COMMON = "-2";
    public static final ErrorCode INSTANCE = new ErrorCode();
    public static final String NO_INTERNET = "-1";

    private ErrorCode() {
    }

}
