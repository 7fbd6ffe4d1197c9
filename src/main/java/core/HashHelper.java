/*
 * Declares no members at all; instances carry no state or behaviour.
 */
package core;

public class HashHelper {
}
