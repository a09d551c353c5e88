/*
 * Holds one public static raw-typed Map, which is null until something assigns it.
 */
package com.brarevik.yo;

import java.util.Map;

public class CacheHolder {
    public static Map map;
}
