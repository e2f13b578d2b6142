package app.stomp.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * One STOMP frame: its command, its headers and its body. A frame that is only line ends (a
 * heartbeat) parses as the command UNKNOWN with that text as its payload.
 */
public class StompMessage {
    public final String command;
    public final List<StompHeader> headers;
    public final String payload;

    public StompMessage(String command, List<StompHeader> headers, String payload) {
        this.command = command;
        this.headers = headers == null ? new ArrayList<>() : headers;
        this.payload = payload;
    }

    public String findHeader(String key) {
        for (StompHeader header : headers) {
            if (header.key.equals(key)) {
                return header.value;
            }
        }
        return null;
    }

    /** The frame as sent on the wire; legacyWhitespace adds a blank line after the body. */
    public String toText(boolean legacyWhitespace) {
        StringBuilder builder = new StringBuilder(command).append('\n');
        for (StompHeader header : headers) {
            builder.append(header.key).append(':').append(header.value).append('\n');
        }
        builder.append('\n');
        if (payload != null) {
            builder.append(payload);
            if (legacyWhitespace) {
                builder.append("\n\n");
            }
        }
        return builder.append('\u0000').toString();
    }

    public static StompMessage parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new StompMessage("UNKNOWN", null, text);
        }
        String frame = text.replace("\r\n", "\n").replaceFirst("^\n+", "");
        int end = frame.indexOf("\n\n");
        String head = end < 0 ? frame : frame.substring(0, end);
        String body = end < 0 ? null : frame.substring(end + 2);
        if (body != null && body.indexOf('\u0000') >= 0) {
            body = body.substring(0, body.indexOf('\u0000'));
        }
        String[] lines = head.split("\n");
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.add(new StompHeader(lines[i].substring(0, colon), lines[i].substring(colon + 1)));
            }
        }
        return new StompMessage(lines[0].trim(), headers, body);
    }

    @Override
    public String toString() {
        return toText(false);
    }
}
