package app.text;

/**
 * Formats numbers for display.
 */
public final class TextFormatUtils {

    private TextFormatUtils() {
    }

    /**
     * Groups the digits of a meeting number as the keypad sheet shows them: 3-3-3 up to nine digits
     * ("123 456 789"), 3-4-4 beyond ("123 4567 8901"). Spaces in the input are dropped first.
     */
    public static String formatMeetingNumber(String number) {
        String digits = number == null ? "" : number.replace(" ", "");
        int second = digits.length() > 9 ? 8 : 7;
        StringBuilder out = new StringBuilder(digits);
        if (digits.length() > 3) {
            out.insert(3, ' ');
        }
        if (out.length() > second) {
            out.insert(second, ' ');
        }
        return out.toString();
    }
}
