/*
 * Shows the dialog form when the state is entered and checks it on each update until it is closed,
 * then resumes state 1. setDialogForm keeps only the form and ignores the sampler and panel;
 * attach simply stores the record.
 */
package app.state;

import app.data.SettingsRecord;
import app.engine.Game;
import app.label.ControlPanel;
import app.label.ManagedForm;
import app.label.Sampler;

/**
 * State 10: the interactive dialog. The script sets its form; a script output
 * (app.data.SettingsRecord) attaches itself before switching here.
 */
public class PrefsState extends ElementBase {
    private ManagedForm form;
    private SettingsRecord record;

    public PrefsState() {
    }

    public void setDialogForm(ManagedForm form, Sampler sampler, ControlPanel panel) {
        this.form = form;
    }

    public void attach(SettingsRecord record) {
        this.record = record;
    }

    @Override
    public void enter() {
        // With no form set, nothing is shown, and the next update returns to state 1 straight
        // away.
        if (form != null) form.showDialog();
    }

    /** The script waits here until the form is closed, then resumes (state 1), as in DialogState. */
    @Override
    public void update() {
        if (form == null || form.isDisposed()) {
            form = null;
            Game.current().switchState(1);
        }
    }
}
