/*
 * Checks that Gson maps the server's categories JSON onto CategoriesResponse and CategoriesModel:
 * statusCode, message and body fill the response, and each body entry's keys fill one model.
 */
package com.prisanex.animewallpaper.fullhd.base.object_app;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class CategoriesResponseTest {
    @Test
    public void parsesTheServersCategoriesResponse() {
        String json = "{\"statusCode\":\"200\",\"message\":\"ok\",\"body\":[{\"id_category\":7,\"name\":\"Nature\","
                + "\"preview1\":\"http://h/a.png\",\"preview2\":\"http://h/b.png\",\"preview3\":\"http://h/c.png\","
                + "\"wallsCount\":\"12\"}]}";
        CategoriesResponse response = new Gson().fromJson(json, CategoriesResponse.class);
        assertEquals("200", response.getStatus());
        assertEquals("ok", response.getMessage());
        CategoriesModel model = response.getData().get(0);
        // id_category is a JSON number and is read back as a number, while wallsCount is quoted
        // and stays the string "12", so each field keeps the server's type.
        assertEquals(7, model.getIdCategory());
        assertEquals("Nature", model.getCategoriesName());
        assertEquals("http://h/a.png", model.getPreview1());
        assertEquals("http://h/b.png", model.getPreview2());
        assertEquals("http://h/c.png", model.getPreview3());
        assertEquals("12", model.getWallsCount());
    }
}
