package h7;

/** The input of app.sort.api.SortFacade; nothing in the first commit describes its content. */
public class SortInput {
    public SortInput() {
    }
}
