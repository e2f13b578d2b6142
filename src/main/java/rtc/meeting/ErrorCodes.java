/*
 * Holds a fixed table of integer codes; -1 is among them, the same code the message send handlers
 * report.
 */
package rtc.meeting;

public final class ErrorCodes {
    public static final int[] ERROR_CODES = {600207, 600252, 600253, 600254, 600255, 600256, 410401, 410404, 410405, 500100, 500101, 410403, 601137, 500302, 410996, 410995, 601130, 601110, 601114, 601115, 601133, 700230, -1, 600601, 600604, 600602, 600603, 600605, 700205, 500303, 30009, 600110, 700114, 700214};
}
