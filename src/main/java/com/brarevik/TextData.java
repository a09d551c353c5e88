package com.brarevik;

/** How a text status is drawn: background colour and font index (StatusStyleUtils.FONTS). */
public class TextData {
    public int backgroundColor;
    public int font;

    public TextData(int backgroundColor, int font) {
        this.backgroundColor = backgroundColor;
        this.font = font;
    }
}
