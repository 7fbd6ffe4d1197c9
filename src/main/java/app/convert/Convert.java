/*
 * Declares no members, so only the implicit default constructor exists.
 */
package app.convert;

public class Convert {
}
