package app.calendar;

import java.util.Hashtable;
import java.util.Map;

public class NumberFormatUtil {

    /**
     * Tick size per symbol, kept as a decimal string. Hashtable synchronizes each single call on
     * this shared mutable map.
     */
    public static Map<String, String> tickSizes = new Hashtable<>();

    static {

        tickSizes.put("BTCUSDBX.DC", "0.1");
        tickSizes.put("BTCUSDGD.DC", "0.01");
        tickSizes.put("BTCEURGD.DC", "0.01");
        tickSizes.put("BTCGBPGD.DC", "0.01");

        tickSizes.put("BCHBTCBX.DC", "0.000001");
        tickSizes.put("BCHUSDBX.DC", "0.01");
        tickSizes.put("BCHETHBX.DC", "0.0001");

        tickSizes.put("LTCBTCBX.DC", "0.000001");
        tickSizes.put("LTCBTCGD.DC", "0.00001");
        tickSizes.put("LTCUSDBX.DC", "0.001");
        tickSizes.put("LTCUSDGD.DC", "0.01");
        tickSizes.put("LTCEURGD.DC", "0.01");

        tickSizes.put("NEOETHBX.DC", "0.000001");

        tickSizes.put("ETHBTCBX.DC", "0.000001");
        tickSizes.put("ETHBTCGD.DC", "0.00001");
        tickSizes.put("ETHUSDBX.DC", "0.1");
        tickSizes.put("ETHUSDGD.DC", "0.01");
        tickSizes.put("ETHEURGD.DC", "0.01");

        tickSizes.put("ETCUSDBX.DC", "0.01");


    }

    /**
     * The idea is to work with base 10 numbers and only create the string
     * at the end when the time comes.
     */
    public static String formatDouble(double value, int decimalPlaces) {
        // Rounds the magnitude and adds the sign afterwards, so halves round away from zero. A
        // negative value that rounds to zero still prints a sign: -0.001 at 2 places gives
        // "-0.00".
        boolean bNeg = false;

        if (value < 0) {
            bNeg = true;
            value = -value;

        }

        // With zero places it rounds half up and prints no decimal point. A negative count skips
        // this and prints a ".0" suffix.
        if (decimalPlaces == 0) {
            if (bNeg) {
                return "-" + Long.toString((long) (value + .5));
            } else {
                return Long.toString((long) (value + .5));
            }
        }
        // 10 to the power of decimalPlaces
        float factor = 1.0f;
        for (int i = decimalPlaces; i > 0; i--) {
            factor *= 10.0f;
        }
        // The multiplier is exact up to 9 places. From 10 on, the int cast clamps it to
        // Integer.MAX_VALUE.
        int multiplier = (int) factor;
        //add a bit for rounding and shift the decimal part into the integer
        long scaled = (long) ((.5 / multiplier + value) * multiplier);

        // get the whole part
        long whole = scaled / multiplier;
        //prefix the negative sign, and append the whole part
        String out;
        if (whole == 0) {
            out = (bNeg ? "-" : "") + "0";
        } else {
            out = (bNeg ? "-" : "") + Long.toString(whole);
        }

        //add decimal separator, pad the decimal part if necessary
        out = out + ".";
        // padLeft restores leading zeros of the fraction, so 5 becomes "05" at 2 places.
        out = out + padLeft(Long.toString(Math.abs(scaled) % multiplier), decimalPlaces);
        return out;

    }

    /**
     * Float version of formatDouble with the same rounding, limited to float precision of about
     * seven significant digits.
     */
    public static String formatFloat(float value, int decimalPlaces) {
        boolean bNeg = false;

        if (value < 0) {
            bNeg = true;
            value = -value;

        }

        if (decimalPlaces == 0) {
            return (bNeg ? "-" : "") + Long.toString((long) (value + .5f));
        }
        // 10 to the power of decimalPlaces
        float factor = 1.0f;
        for (int i = decimalPlaces; i > 0; i--) {
            factor *= 10.0f;
        }
        int multiplier = (int) factor;
        //add a bit for rounding and shift the decimal part into the integer
        long scaled = (long) ((.5f / multiplier + value) * multiplier);

        // get the whole part
        long whole = scaled / multiplier;
        //prefix the negative sign, and append the whole part
        String out;
        if (whole == 0) {
            out = (bNeg ? "-" : "") + "0";
        } else {
            out = (bNeg ? "-" : "") + Long.toString(whole);
        }

        //add decimal separator, pad the decimal part if necessary
        out = out + ".";
        out = out + padLeft(Long.toString(Math.abs(scaled) % multiplier), decimalPlaces);
        return out;

    }

    /**
     * Prepends zeros up to minLength. Longer strings, or a minLength of zero or less, come back
     * unchanged.
     */
    public static String padLeft(String str, int minLength) {
        while (str.length() < minLength) {
            str = "0" + str;
        }
        return str;
    }


}
