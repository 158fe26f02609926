/*
 * Callback contract with two outcomes: success carries the result, and error carries the payload
 * plus a flag that marks a missing connection.
 */
package com.prisanex.animewallpaper.fullhd.base.object_app;

public interface BaseResponse<E> {

    void success(E object);

    void error(E message, boolean isNoInternet);

}
