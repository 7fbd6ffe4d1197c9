/*
 * Holds the activity given at construction; getActivity always returns that same reference.
 */
package com.game.core.session;

import com.game.core.main.GameActivity;

/**
 * What a plug-in of the launcher is attached to: the activity it runs in.
 */
public class Session {
    private final GameActivity activity;

    public Session(GameActivity activity) {
        this.activity = activity;
    }

    public GameActivity getActivity() {
        return activity;
    }
}
