/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package model;

public class Token {
    public Token() {
    }
}
