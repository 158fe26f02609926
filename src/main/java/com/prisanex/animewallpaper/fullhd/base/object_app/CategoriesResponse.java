/*
 * Response model for the category list. It adds "message" and the "body" list of CategoriesModel
 * on top of the status field inherited from BaseObj. The no-argument constructor goes through the
 * mask constructor to leave both fields null, so Gson can create an instance before filling it.
 */
package com.prisanex.animewallpaper.fullhd.base.object_app;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class CategoriesResponse extends BaseObj {

    @SerializedName("message")
    private String message;
    @SerializedName("body")
    private ArrayList<CategoriesModel> data;

    public CategoriesResponse() {
        this(null, null, 3, null);
    }

    /**
     * Each set bit in mask replaces its argument with null: bit 1 for message and bit 2 for data.
     * For example, mask 3 nulls both, which is what the no-argument constructor passes. Mask 2
     * keeps message and nulls data.
     */
    public CategoriesResponse(String message, ArrayList data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : data);
    }

    public final ArrayList<CategoriesModel> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setData(ArrayList<CategoriesModel> data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public CategoriesResponse(String message, ArrayList<CategoriesModel> data) {
        this.message = message;
        this.data = data;
    }
}
