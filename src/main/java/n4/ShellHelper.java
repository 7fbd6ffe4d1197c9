/*
 * Declares no members at all; instances carry no state or behaviour.
 */
package n4;

public class ShellHelper {
}
