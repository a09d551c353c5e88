package com.brarevik.emoji;

import com.brarevik.yo.yo;

import java.io.File;

/** Custom emoji: the folder the emoji packs are kept in. */
public class cem {

    public static void initEm() {
        yo.emojifolder = yo.datafolder + "files/emoji/";
        new File(yo.emojifolder).mkdirs();
    }
}
