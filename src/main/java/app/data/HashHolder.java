/*
 * Declares no fields, constructors or methods; it holds no state at all.
 */
package app.data;

public class HashHolder {
}
