package app.state;

import app.data.SettingsRecord;
import app.label.ControlPanel;
import app.label.ManagedForm;
import app.label.Sampler;

/**
 * State 10: the interactive dialog. The script sets its form; a script output
 * (app.data.SettingsRecord) attaches itself before switching here. The first commit does not tell
 * what the state does with them, so it keeps none of them.
 */
public class PrefsState extends ElementBase {

    public PrefsState() {
    }

    public void setDialogForm(ManagedForm form, Sampler sampler, ControlPanel panel) {
    }

    public void attach(SettingsRecord record) {
    }
}
