/*
 * Relies on Integer.parseInt, so a leading + or - sign is accepted. Null, empty text, decimals and
 * values outside the int range all give false.
 */
package text;

/** Tells whether a guide step's argument is a whole number (then it is passed as an Integer). */
public class NumberCheck {
    public static boolean isNumeric(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
