package app.state;

import app.label.ManagedForm;

/**
 * State 8: a dialog opened by a script output (app.data.DialogRecord).
 */
public class DialogState extends ElementBase {
    private ManagedForm dialog;

    public DialogState() {
    }

    public void setDialog(ManagedForm dialog) {
        this.dialog = dialog;
    }
}
