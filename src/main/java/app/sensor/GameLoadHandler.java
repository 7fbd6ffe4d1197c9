/*
 * Routes game-load notifications to script functions. Each progress position is sent together with
 * the current stage, which setStage sets and which onLoadFailed and consume reset to 0. A load
 * event goes to either the start function or the finish function, then to every extra handler in
 * the order it was added. dispose clears all the registries, so later events call nothing.
 */
package app.sensor;

import java.util.ArrayList;
import java.util.List;

import app.load.TouchEvent;
import app.script.ScriptHost;
import app.skill.AudioChannel;

/**
 * The script's game-load handler: load progress goes to the progress function as (position,
 * stage); the start (0) and resume (1) events go to the start function and the finish event (2)
 * to the finish function, as (code, channel), and then to every extra function.
 */
public class GameLoadHandler implements TouchEvent {
    /**
     * Kept so that extra handlers added later share the same host; dispose nulls it.
     */
    private ScriptHost context;
    private final AbstractRegistry start, progress, finish;
    /**
     * Extra handlers receive every load event, after the start or finish function.
     */
    private final List<AbstractRegistry> extra = new ArrayList<AbstractRegistry>();
    /** 1 while a saved game is being continued, else 0. */
    private int stage;

    public GameLoadHandler(ScriptHost context, String start, String progress, String finish) {
        this.context = context;
        this.start = new AbstractRegistry(context, start);
        this.progress = new AbstractRegistry(context, progress);
        this.finish = new AbstractRegistry(context, finish);
    }

    @Override
    public void setPosition(int position) {
        // For example, setStage(1) followed by setPosition(40) calls the progress function with
        // (40, 1).
        progress.invoke(position, stage);
    }

    @Override
    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * Code 2 goes to finish; every other code, including 0 and 1, goes to start.
     */
    @Override
    public void onLoadEvent(int code, AudioChannel channel) {
        (code == 2 ? finish : start).invoke(code, channel);
        // A snapshot of the list lets a script add handlers while being called without a
        // concurrent-modification error. Handlers added that way first run on the next event.
        for (AbstractRegistry r : new ArrayList<AbstractRegistry>(extra)) r.invoke(code, channel);
    }

    /** The engine reloads after a failure; the load's stage ends. */
    @Override
    public void onLoadFailed() {
        stage = 0;
    }

    /** The load is done: the stage ends. */
    @Override
    public void consume() {
        stage = 0;
    }

    @Override
    public void addExtraHandler(String handler) {
        // Duplicates are allowed; the same name added twice is called twice per event.
        extra.add(new AbstractRegistry(context, handler));
    }

    @Override
    public void dispose() {
        start.dispose();
        progress.dispose();
        finish.dispose();
        // The extra handlers are disposed before the list is cleared, so none of them can still
        // call the script.
        for (AbstractRegistry r : extra) r.dispose();
        extra.clear();
        context = null;
    }
}
