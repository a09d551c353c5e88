/*
 * A protocol that can carry text style data; send reads its font from textData when present.
 */
package app.payments;

import com.brarevik.TextData;

public class StyledProtocol extends Protocol {
    public TextData textData;
}
