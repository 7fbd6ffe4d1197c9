/*
 * Empty class: no fields, no methods, just the implicit default constructor.
 */
package data;

public class Tracker {
}
