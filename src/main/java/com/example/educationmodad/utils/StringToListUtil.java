package com.example.educationmodad.utils;

import java.util.List;

/**
 * Joins the names of a like list for display ("张三、李四").
 */
public final class StringToListUtil {

    private StringToListUtil() {
    }

    public static String listToStr(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append("、");
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
