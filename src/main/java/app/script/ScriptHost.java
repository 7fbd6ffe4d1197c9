/*
 * Runs named JavaScript sources once each in a single Rhino scope that is created lazily, and
 * calls their top-level functions by name. load evaluates a source the first time its name is seen
 * and then calls the function of the same name. invokeFunction and dispatch only call. Every call
 * enters a Rhino context, forces interpreted mode and exits in a finally block, all under the
 * host's lock. The scope and the set of loaded names are separate state: reset and dispose drop
 * the scope, while clearState drops the names.
 */
package app.script;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import app.addin.Addin;
import app.audio.PlatformUtils;

/**
 * Addin 10: the JavaScript host (Rhino). Scripts are read by name through PlatformUtils and run
 * in one shared scope; the engine and its callback adapters call the script's functions by name.
 */
public class ScriptHost extends Addin {
    /**
     * Null until the first scope(cx) call, and again after reset or dispose.
     */
    private Scriptable scope;
    /** Names of the scripts already run in the scope. */
    private final Set<String> loaded = new HashSet<String>();

    public ScriptHost() {
    }

    /**
     * Runs the script of that name the first time, then calls its function of the same name with
     * the arguments, as load("hs_main", engine) hands the engine to the main script.
     */
    public synchronized Object load(String name, Object... args) throws Exception {
        org.mozilla.javascript.Context cx = enter();
        try {
            // A name already in loaded skips evaluation even if the scope was dropped since. In
            // that case the call below finds no function unless clearState ran first.
            if (!loaded.contains(name)) {
                InputStream in = PlatformUtils.openStream(name);
                if (in == null) {
                    // A name that PlatformUtils cannot open fails before anything is evaluated or
                    // recorded.
                    throw new FileNotFoundException(name);
                }
                try {
                    // Evaluated as UTF-8 with line numbering starting at 1, so script errors
                    // report lines relative to this source.
                    cx.evaluateReader(scope(cx), new InputStreamReader(in, "UTF-8"), name, 1, null);
                } finally {
                    in.close();
                }
                // Recorded only after evaluation succeeds, so a script that throws is evaluated
                // again on the next load.
                loaded.add(name);
            }
            return call(cx, name, args);
        } finally {
            // Pairs with the Context.enter in enter(); it runs even when evaluation or the call
            // throws.
            org.mozilla.javascript.Context.exit();
        }
    }

    /**
     * Calls the script function of that name; it must exist.
     */
    public synchronized Object invokeFunction(String name, Object... args) throws Exception {
        org.mozilla.javascript.Context cx = enter();
        try {
            return call(cx, name, args);
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }

    /**
     * Calls a script callback named by a string with its two arguments.
     */
    public Object dispatch(String name, Object first, Object second) throws Exception {
        // Goes through the synchronized invokeFunction, so it is serialized with the other calls.
        return invokeFunction(name, first, second);
    }

    /** Drops the scope and everything the scripts defined in it. */
    @Override
    public synchronized void dispose() {
        // The loaded names are kept, so later loads of those names will not re-run their scripts.
        scope = null;
    }

    /** Starts a new, empty scope. */
    public synchronized void reset() {
        // Dropping the scope first makes scope(cx) build fresh standard objects instead of
        // returning the old scope.
        scope = null;
        org.mozilla.javascript.Context cx = enter();
        try {
            scope(cx);
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }

    /** Forgets which scripts were run, so load runs them again. */
    public synchronized void clearState() {
        loaded.clear();
    }

    /**
     * Every caller must call Context.exit in a finally block, because Rhino counts enters per
     * thread.
     */
    private static org.mozilla.javascript.Context enter() {
        org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.enter();
        // Interpreted mode: Android can't load the classes the compiler would generate.
        cx.setOptimizationLevel(-1);
        return cx;
    }

    /**
     * The first caller creates the standard JavaScript objects; later callers share that one
     * scope.
     */
    private Scriptable scope(org.mozilla.javascript.Context cx) {
        if (scope == null) {
            scope = cx.initStandardObjects();
        }
        return scope;
    }

    private Object call(org.mozilla.javascript.Context cx, String name, Object[] args) throws Exception {
        Scriptable s = scope(cx);
        // A missing name yields Rhino's NOT_FOUND marker, which is not a Function. That case, like
        // any non-function value, ends in NoSuchMethodException.
        Object f = ScriptableObject.getProperty(s, name);
        if (!(f instanceof Function)) {
            throw new NoSuchMethodException(name);
        }
        // A null argument array is treated as no arguments.
        Object[] jsArgs = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < jsArgs.length; i++) {
            jsArgs[i] = org.mozilla.javascript.Context.javaToJS(args[i], s);
        }
        // The scope serves as both the calling scope and `this`.
        Object result = ((Function) f).call(cx, s, s, jsArgs);
        // A function that returns nothing gives Java null.
        if (result instanceof Undefined) {
            return null;
        }
        // Other results are converted to their Java form, for example a JS number to a Double.
        return org.mozilla.javascript.Context.jsToJava(result, Object.class);
    }
}
