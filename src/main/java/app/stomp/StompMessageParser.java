package app.stomp;

import app.stomp.dto.StompMessage;
import io.reactivex.functions.Function;

/**
 * Parses the text of each socket message into a frame.
 */
public final class StompMessageParser implements Function<String, StompMessage> {
    public static final StompMessageParser INSTANCE = new StompMessageParser();

    @Override
    public StompMessage apply(String text) {
        return StompMessage.parse(text);
    }
}
