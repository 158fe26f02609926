/*
 * Holds one category entry, which Gson maps from JSON keys such as "id_category" and "wallsCount".
 * The constructor and the String setters reject null using Intrinsics checks. Gson fills the
 * fields by reflection, however, so parsed values skip those checks. CategoriesResponse carries a
 * list of these objects, and CategoryFragment hands that list to its adapter.
 */
package com.prisanex.animewallpaper.fullhd.base.object_app;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CategoriesModel {

    @SerializedName("id_category")
    private int idCategory;
    @SerializedName("name")
    private String categoriesName;
    @SerializedName("preview1")
    private String preview1;
    @SerializedName("preview2")
    private String preview2;
    @SerializedName("preview3")
    private String preview3;
    /**
     * Stored as a String rather than a number, matching how the "wallsCount" JSON field is read.
     */
    @SerializedName("wallsCount")
    private String wallsCount;

    /**
     * All five Strings go through the same Intrinsics.checkNotNullParameter call with their parameter name
     * before any field is assigned. The primitive idCategory has no such call.
     */
    public CategoriesModel(int idCategory, String categoriesName, String preview1, String preview2, String preview3, String wallsCount) {
        Intrinsics.checkNotNullParameter(categoriesName, "categoriesName");
        Intrinsics.checkNotNullParameter(preview1, "preview1");
        Intrinsics.checkNotNullParameter(preview2, "preview2");
        Intrinsics.checkNotNullParameter(preview3, "preview3");
        Intrinsics.checkNotNullParameter(wallsCount, "wallsCount");

        this.idCategory = idCategory;
        this.categoriesName = categoriesName;
        this.preview1 = preview1;
        this.preview2 = preview2;
        this.preview3 = preview3;
        this.wallsCount = wallsCount;
    }

    public final String getCategoriesName() {
        return this.categoriesName;
    }

    public final int getIdCategory() {
        return this.idCategory;
    }

    public final String getPreview1() {
        return this.preview1;
    }

    public final String getPreview2() {
        return this.preview2;
    }

    public final String getPreview3() {
        return this.preview3;
    }

    public final String getWallsCount() {
        return this.wallsCount;
    }

    public final void setCategoriesName(String categoriesName) {
        // Each String setter throws a NullPointerException on null and reports the parameter as
        // "<set-?>". Only setIdCategory skips this check, because an int cannot be null.
        Intrinsics.checkNotNullParameter(categoriesName, "<set-?>");
        this.categoriesName = categoriesName;
    }

    public final void setIdCategory(int idCategory) {
        this.idCategory = idCategory;
    }

    public final void setPreview1(String preview1) {
        Intrinsics.checkNotNullParameter(preview1, "<set-?>");
        this.preview1 = preview1;
    }

    public final void setPreview2(String preview2) {
        Intrinsics.checkNotNullParameter(preview2, "<set-?>");
        this.preview2 = preview2;
    }

    public final void setPreview3(String preview3) {
        Intrinsics.checkNotNullParameter(preview3, "<set-?>");
        this.preview3 = preview3;
    }

    public final void setWallsCount(String wallsCount) {
        Intrinsics.checkNotNullParameter(wallsCount, "<set-?>");
        this.wallsCount = wallsCount;
    }
}
