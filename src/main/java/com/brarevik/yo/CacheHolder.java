package com.brarevik.yo;

import java.util.Map;

/** Values the mod keeps for the run, emptied at every start. */
public class CacheHolder {
    public static Map map;
}
