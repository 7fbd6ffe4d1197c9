/*
 * Declares no fields, constructors or methods; it holds no state at all.
 */
package app.hash;

public class HashSource {
}
