/*
 * Nothing beyond the class declaration: no fields, methods or explicit constructor.
 */
package data;

public class Index {
}
