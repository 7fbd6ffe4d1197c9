/*
 * A shop state whose setForms accepts two panels and two ints but keeps none of them; everything
 * else is the default no-op behaviour.
 */
package app.state;

import app.label.ControlPanel;

/**
 * State 11: the shop. What the shop does with the two panels and two values the script sets is
 * not known, so it keeps none of them.
 */
public class ShoppingForm extends ElementBase {

    public ShoppingForm() {
    }

    public void setForms(ControlPanel panel, ControlPanel secondPanel, int first, int second) {
    }
}
