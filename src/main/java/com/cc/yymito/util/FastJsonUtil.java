/*
 * Converts between JSON text and Java beans with fastjson; a null or blank string parses to null
 * without reaching the parser.
 */
package com.cc.yymito.util;

import com.alibaba.fastjson.JSON;

public class FastJsonUtil {

    public static <T> T json2Bean(String json, Class<T> cls) {
        if (StringUtil.isBlank(json)) {
            return null;
        }
        return JSON.parseObject(json, cls);
    }

    public static String bean2Json(Object bean) {
        return JSON.toJSONString(bean);
    }
}
