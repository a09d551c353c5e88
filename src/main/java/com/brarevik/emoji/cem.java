/*
 * Sets yo.emojifolder to the files/emoji/ folder under yo.datafolder and creates that directory on
 * disk.
 */
package com.brarevik.emoji;

import com.brarevik.yo.yo;

import java.io.File;

public class cem {

    public static void initEm() {
        yo.emojifolder = yo.datafolder + "files/emoji/";
        new File(yo.emojifolder).mkdirs();
    }
}
