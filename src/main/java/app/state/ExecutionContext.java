package app.state;

import app.label.ControlPanel;
import app.label.DialogStyle;
import app.label.ManagedForm;
import app.label.Sampler;
import app.render.Control;

/**
 * State 9: the non-interactive dialog that the script sets up.
 */
public class ExecutionContext extends ElementBase {
    private Control[] clickControls;
    private int type;
    private ManagedForm form;
    private DialogStyle style;
    private Sampler sampler;
    private Sampler secondSampler;
    private ControlPanel panel;

    public ExecutionContext() {
    }

    public void setClickControls(Control... controls) {
        this.clickControls = controls;
    }

    public void setDialogForm(int type, ManagedForm form, DialogStyle style, Sampler sampler) {
        setDialogForm(type, form, style, sampler, null, null);
    }

    public void setDialogForm(int type, ManagedForm form, DialogStyle style, Sampler sampler, Sampler secondSampler) {
        setDialogForm(type, form, style, sampler, secondSampler, null);
    }

    public void setDialogForm(int type, ManagedForm form, DialogStyle style, Sampler sampler, Sampler secondSampler, ControlPanel panel) {
        this.type = type;
        this.form = form;
        this.style = style;
        this.sampler = sampler;
        this.secondSampler = secondSampler;
        this.panel = panel;
    }
}
