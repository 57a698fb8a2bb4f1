/*
 * Static wrappers over Gson: BeanFormToJson parses a JSON string into an instance of the given
 * class, JsonFormToBean serializes an object to JSON, and gsonToList parses a JSON array one
 * element at a time into a list.
 */
package com.common.myapplibrary.httpclient;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    /***
     * json字符串转化成bean
     * @param strJson
     * @return
     */
    public static <T> T BeanFormToJson(String strJson, Class<T> cls) {
        return new Gson().fromJson(strJson, cls);
    }

    /***
     * bean转化成json字符串
     * @param t
     * @return
     */
    public static String JsonFormToBean(Object t) {
        return new Gson().toJson(t);
    }


    /**
     * 根据字符串生成对应的bean List集合
     *
     * @param str
     * @param cls
     * @param <T>
     * @return
     */

    public static <T> List<T> gsonToList(String str, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(str).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            // Any failure, including input that is not a JSON array, is only logged; the list
            // built so far is returned, and it is empty if the array never parsed.
            e.printStackTrace();
        }
        return list;
    }
}
