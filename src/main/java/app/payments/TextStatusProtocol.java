/*
 * Text status message protocol that sets type 0 and stores the background color directly and, with
 * the font, in a TextData.
 */
package app.payments;

import com.brarevik.TextData;

public class TextStatusProtocol extends StyledProtocol {
    public int backgroundColor;

    public TextStatusProtocol(String text, int backgroundColor, int font) {
        this.type = 0;
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.textData = new TextData(backgroundColor, font);
    }
}
