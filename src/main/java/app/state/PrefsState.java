package app.state;

import app.data.SettingsRecord;
import app.label.ControlPanel;
import app.label.ManagedForm;
import app.label.Sampler;

/**
 * State 10: the interactive dialog. The script sets its form; a script output
 * (app.data.SettingsRecord) attaches itself before switching here.
 */
public class PrefsState extends ElementBase {
    private ManagedForm form;
    private Sampler sampler;
    private ControlPanel panel;
    private SettingsRecord record;

    public PrefsState() {
    }

    public void setDialogForm(ManagedForm form, Sampler sampler, ControlPanel panel) {
        this.form = form;
        this.sampler = sampler;
        this.panel = panel;
    }

    public void attach(SettingsRecord record) {
        this.record = record;
    }
}
