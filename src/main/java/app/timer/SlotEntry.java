/*
 * An addin whose execute, called once per frame, returns at once without doing any work.
 */
package app.timer;

import app.addin.Addin;

/**
 * Addin 15: the timer addin that GameEngine.updateFrame runs once per frame. The script addin
 * (10) is linked to it; nothing registers timed work with it.
 */
public class SlotEntry extends Addin {
    public SlotEntry() {
    }

    public void execute() {
    }
}
