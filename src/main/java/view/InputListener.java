/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package view;

public interface InputListener {
}
