/*
 * Base class for parsed server responses. It carries the JSON "statusCode" value in the status
 * field. Both accessor pairs read and write that one field.
 */
package com.prisanex.animewallpaper.fullhd.base.object_app;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BaseObj implements Serializable {

    @SerializedName("statusCode")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Same field as getStatus. This pair is final, so subclasses cannot override it.
     */
    public final String getStatus$app_release() {
        return status;
    }

    public final void setStatus$app_release(String str) {
        status = str;
    }
}
