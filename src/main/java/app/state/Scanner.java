package app.state;

public class Scanner extends ElementBase {
    public Scanner() {
    }
}
