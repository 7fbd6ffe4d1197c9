/*
 * A game state whose setters accept click controls and three variants of dialog setup, but store
 * none of them. update and draw keep the ElementBase no-op defaults, so this state changes no
 * state and draws nothing.
 */
package app.state;

import app.label.ControlPanel;
import app.label.DialogStyle;
import app.label.ManagedForm;
import app.label.Sampler;
import app.render.Control;

/**
 * State 9: the non-interactive dialog that the script sets up. What the state does with the
 * form and controls is not known, so it keeps none of them.
 */
public class ExecutionContext extends ElementBase {

    public ExecutionContext() {
    }

    public void setClickControls(Control... controls) {
    }

    public void setDialogForm(int type, ManagedForm form, DialogStyle style, Sampler sampler) {
    }

    public void setDialogForm(int type, ManagedForm form, DialogStyle style, Sampler sampler, Sampler secondSampler) {
    }

    public void setDialogForm(int type, ManagedForm form, DialogStyle style, Sampler sampler, Sampler secondSampler, ControlPanel panel) {
    }
}
