/*
 * Declares no members at all; instances carry no state or behaviour.
 */
package context;

public class Scanner {
}
