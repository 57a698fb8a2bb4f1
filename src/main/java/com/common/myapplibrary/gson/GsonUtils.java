package com.common.myapplibrary.gson;

import com.common.myapplibrary.httpclient.GsonUtil;

import java.util.List;

public class GsonUtils {

    /**
     * Parses a JSON array into a list of cls.
     */
    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        // Delegates entirely to httpclient.GsonUtil.
        return GsonUtil.gsonToList(json, cls);
    }
}
