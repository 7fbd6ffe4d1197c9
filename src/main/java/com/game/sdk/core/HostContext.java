/*
 * A plain ContextWrapper: every call goes to the wrapped base context.
 */
package com.game.sdk.core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The host's context as the revenue tracker takes it.
 */
public class HostContext extends ContextWrapper {
    public HostContext(Context base) {
        super(base);
    }
}
