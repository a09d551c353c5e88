package app.payments;

import com.brarevik.TextData;

/** A text message drawn with its own background and font. */
public class StyledProtocol extends Protocol {
    public TextData textData;
}
