/*
 * Nothing beyond the class declaration: no fields, methods or explicit constructor.
 */
package controls;

public class ControlHolder {
}
