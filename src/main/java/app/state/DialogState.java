/*
 * Waits on a dialog while the scene stays drawn, and resumes the script once the dialog is gone.
 */
package app.state;

import app.audio.Graphics;
import app.engine.Game;
import app.label.ManagedForm;

/**
 * State 8: a dialog opened by a script output (app.data.DialogRecord), over the scene.
 */
public class DialogState extends ElementBase {
    private ManagedForm dialog;

    public DialogState() {
    }

    public void setDialog(ManagedForm dialog) {
        this.dialog = dialog;
    }

    /** The script waits here until the dialog is closed, then resumes (state 1). */
    @Override
    public void update() {
        // A null dialog counts as closed, so entering without a call to setDialog returns to state
        // 1 on the first update.
        if (dialog == null || dialog.isDisposed()) {
            dialog = null;
            Game.current().switchState(1);
        }
    }

    @Override
    public void draw(Graphics g) {
        drawScene(g);
    }
}
