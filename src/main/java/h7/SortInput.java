/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package h7;

/** The input of app.sort.api.SortFacade; its content is not described. */
public class SortInput {
    public SortInput() {
    }
}
