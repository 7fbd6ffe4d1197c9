/*
 * Turns string commands into handleCommand calls; the base class answers every command with null.
 */
package app.ads;

/**
 * A plug-in that takes string commands. dispatch hands a command to handleCommand; a plain
 * controller knows no command.
 */
public class AdController {
    public AdController() {
    }

    public Object handleCommand(Object command, Object... params) {
        return null;
    }

    public Object dispatch(String command, Object... params) {
        // The params array is passed on as one array.
        return handleCommand(command, params);
    }
}
