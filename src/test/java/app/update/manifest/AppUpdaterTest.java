/*
 * Tests of the resource updater against a local UpdateServer that serves a "served" folder beside
 * the app's files directory. startUpdate writes data/update.dat with three URLs and a main script
 * whose progress, end and error functions push to a script array. It then starts the game and
 * calls updateResource with those function names. waitForLog polls the array from the test thread,
 * because the update finishes after updateResource returns. A separate test checks that the player
 * name and UUID survive a restart.
 */
package app.update.manifest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.game.core.main.GameActivity;

import app.engine.Game;
import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    @Test
    public void updateDownloadsChangedFileAndSkipsCurrentOne() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        File root = new File(files.getParentFile(), "served");
        // The port actually in use is read back with getPort, so every URL below matches it.
        UpdateServer server = new UpdateServer(root, 0);
        String base = "http://127.0.0.1:" + server.getPort() + "/";
        // The "update" answer is the manifest's URL. The manifest body is the base URL for files,
        // a '#', and then JSON entries of file names and MD5s.
        write(new File(root, "update"), base + "manifest");
        write(new File(root, "manifest"), base + "files/#{\"Array\":[{\"file\":\"a.dat\",\"md5\":\"" + md5("new")
                + "\"},{\"file\":\"b.dat\",\"md5\":\"" + md5("same") + "\"},{\"file\":\"../c.dat\",\"md5\":\"\"}]}");
        write(new File(root, "files/a.dat"), "new");
        write(new File(files, "a.dat"), "old");
        // The local a.dat differs from the MD5 of "new", while b.dat already matches its entry.
        write(new File(files, "b.dat"), "same");
        ActivityController<GameActivity> c = startUpdate(files, base);
        // The log decodes as file a.dat, 3 of 3 bytes, index 0 of a count of 1, then end. Neither
        // b.dat nor ../c.dat produced a progress entry.
        assertEquals("a.dat 3/3 0/1,end", waitForLog());
        assertEquals("new", read(new File(files, "a.dat")));
        assertEquals("same", read(new File(files, "b.dat")));
        c.get().finish();
        c.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void failedUpdateCheckCallsTheErrorFunction() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // The server serves nothing, so the update answer is a 404.
        UpdateServer server = new UpdateServer(new File(files.getParentFile(), "served"), 0);
        ActivityController<GameActivity> c = startUpdate(files, "http://127.0.0.1:" + server.getPort() + "/");
        String log = waitForLog();
        // The error function receives the exception's text, which starts with its class name and
        // the HTTP status.
        assertTrue(log, log.startsWith("error java.io.IOException: HTTP 404"));
        c.get().finish();
        c.pause().stop().destroy();
        server.stop();
    }

    /** Writes the updater config for base and a main script that logs the update's calls, starts, and asks for the update. */
    private static ActivityController<GameActivity> startUpdate(File files, String base) throws Exception {
        new File(files, "data").mkdirs();
        DataOutputStream config = new DataOutputStream(new FileOutputStream(new File(files, "data/update.dat")));
        // The URLs are written in the order upload, download, update. Only the update URL is
        // served in these tests.
        config.writeUTF(base + "upload");
        config.writeUTF(base + "download");
        config.writeUTF(base + "update");
        config.close();
        write(new File(files, "hs_main"), "var log = [];\nfunction hs_main(engine) {}\n"
                + "function progress(read, length, index, count, file) { log.push(file + ' ' + read + '/' + length + ' ' + index + '/' + count); }\n"
                + "function end() { log.push('end'); }\nfunction error(message) { log.push('error ' + message); }\n"
                + "function getLog() { return log.join(); }\n");
        ActivityController<GameActivity> c = start();
        Game.getInstance().updateResource("progress", "end", "error");
        return c;
    }

    /** The script's log once the update has ended or failed (or after 5 s). */
    private static String waitForLog() throws Exception {
        String log = "";
        for (int i = 0; i < 100 && !log.endsWith("end") && !log.startsWith("error"); i++) {
            Thread.sleep(50);
            // String.valueOf turns a null result into "null" instead of throwing, so the loop
            // keeps polling.
            log = String.valueOf(Game.getInstance().getFunctionBridge().invokeFunction("getLog"));
        }
        return log;
    }

    @Test
    public void playerNameIsKeptAcrossNewEngine() {
        ActivityController<GameActivity> c = start();
        Game first = Game.getInstance();
        first.setPlayerName("Ann");
        String uuid = first.getPlayerUUID();
        c.get().finish();
        c.pause().stop().destroy();

        c = start();
        // Because the engine instance is new, the name and UUID must have come back from storage
        // rather than from the same object.
        assertNotSame(first, Game.getInstance());
        assertEquals("Ann", Game.getInstance().getPlayerName());
        assertEquals(uuid, Game.getInstance().getPlayerUUID());
        c.get().finish();
        c.pause().stop().destroy();
    }

    private static ActivityController<GameActivity> start() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        // The main looper idles at most 20 times for 16 ms each. The assert that follows fails
        // fast if the engine is not initialized by then.
        for (int i = 0; i < 20 && !Game.getInstance().isInitialized(); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertTrue(Game.getInstance().isInitialized());
        return c;
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // The %032x format pads with leading zeros, which BigInteger drops: a digest starting 0x0f
        // would otherwise give only 31 hex digits. Signum 1 keeps the value non-negative.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
