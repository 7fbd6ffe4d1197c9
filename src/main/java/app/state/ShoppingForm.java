package app.state;

import app.label.ControlPanel;

/**
 * State 11: the shop, with the two panels and two values the script sets.
 */
public class ShoppingForm extends ElementBase {
    private ControlPanel panel;
    private ControlPanel secondPanel;
    private int first;
    private int second;

    public ShoppingForm() {
    }

    public void setForms(ControlPanel panel, ControlPanel secondPanel, int first, int second) {
        this.panel = panel;
        this.secondPanel = secondPanel;
        this.first = first;
        this.second = second;
    }
}
