/*
 * Turns the numeric ids read by ChunkLoader into steps and outputs.
 */
package app.engine2;

import app.core.Disposable;

public interface ElementFactory extends Disposable {
    ScriptEventBase createStep(int id);

    AbstractConfig createOutput(int id);
}
