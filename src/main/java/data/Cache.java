/*
 * Declares no members at all; instances carry no state or behaviour.
 */
package data;

public class Cache {
}
