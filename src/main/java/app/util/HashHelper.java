/*
 * Declares no members at all; instances carry no state or behaviour.
 */
package app.util;

public class HashHelper {
}
