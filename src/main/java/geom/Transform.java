/*
 * Empty class: no fields, no methods, just the implicit default constructor.
 */
package geom;

public class Transform {
}
