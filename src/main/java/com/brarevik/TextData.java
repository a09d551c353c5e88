/*
 * Pairs a background color value with a font value for a text item.
 */
package com.brarevik;

public class TextData {
    public int backgroundColor;
    public int font;

    public TextData(int backgroundColor, int font) {
        this.backgroundColor = backgroundColor;
        this.font = font;
    }
}
