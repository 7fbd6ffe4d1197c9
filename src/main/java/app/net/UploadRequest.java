/*
 * Holds only Target, a script callback that is also an HttpUtil request listener; the private
 * constructor keeps the outer class from being instantiated.
 */
package app.net;

import app.callback.ScriptCallback;
import app.script.ScriptHost;
import net.HttpUtil;

/**
 * Uploads that the script asks for (GameEngine.uploadData / uploadRankingData through the net
 * addin).
 */
public final class UploadRequest {
    private UploadRequest() {
    }

    /** The script function, named by a string, that an upload reports to. */
    public static class Target extends ScriptCallback implements HttpUtil.RequestListener {
        public Target(ScriptHost context, String name) {
            super(context, name);
        }
    }
}
