/*
 * Robolectric tests of the game's ad paths. Each test boots GameActivity with start, drives it
 * through Game's third-party commands or showAds, and checks the resulting dialogs, views or
 * started activities. It then ends with finish and the pause, stop and destroy lifecycle. Promo
 * configs are JSON objects keyed by AdStrings entries, holding |-separated lists, deflated and
 * Base64-encoded as they are served. adServer lays out a local UpdateServer's files and writes its
 * address to data/ads.dat. awaitAdRequest waits out the background ad request before a test looks
 * at its effects.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ResIds;
import com.applovin.mediation.ads.MaxAdView;
import com.game.core.main.GameActivity;
import com.renbetix.sdk.ui.ads.AdActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.engine.Game;
import app.strings.AdStrings;
import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * setup runs create, start and resume. The main looper then advances in 16 ms steps, at most
     * 10 of them, until Game reports that it is initialized, and the controller is returned either
     * way.
     */
    private static ActivityController<GameActivity> start() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 10 && !Game.getInstance().isInitialized(); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        return c;
    }

    /**
     * Searches the view tree depth-first, the root included, and returns the first match in child
     * order, or null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The config JSON compressed with zlib, as the ad server sends it before Base64. */
    private static byte[] deflate(JSONObject config) throws Exception {
        // Uses a single deflate call into a fixed 4096-byte buffer and trims the result to the
        // count deflate returns, so the result holds the whole stream only for configs that fit in
        // that buffer.
        Deflater deflater = new Deflater();
        deflater.setInput(config.toString().getBytes("UTF-8"));
        deflater.finish();
        byte[] buf = new byte[4096];
        return Arrays.copyOf(buf, deflater.deflate(buf));
    }

    private static JSONObject promoConfig(String packages) throws Exception {
        // Every list has two |-separated entries except the package list, which the caller passes
        // in, so a test can make it longer than the others.
        return new JSONObject().put(AdStrings.values[10], "Sail away!|Ship ahoy!").put(AdStrings.values[11], "https://ads.example/img/boat.png|https://ads.example/img/ship.png")
                .put(AdStrings.values[12], "https://ads.example/boat|https://ads.example/ship").put(AdStrings.values[13], packages)
                .put(AdStrings.values[14], AdStrings.values[17] + "|" + AdStrings.values[17]).put(AdStrings.values[15], AdStrings.values[5] + "|" + AdStrings.values[5])
                .put(AdStrings.values[16], "home|home");
    }

    /** The ad server stand-in on a free port, named by data/ads.dat: its files under root, the ad request's answer as given. */
    private static UpdateServer adServer(File root, JSONObject answer) throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // Port 0 lets the server take a free port; getPort then yields the real port, which is
        // written to ads.dat.
        UpdateServer server = new UpdateServer(root, 0);
        new File(root, "api").mkdirs();
        // The answer is stored as plain JSON text, neither deflated nor Base64-encoded.
        Files.write(new File(root, "api/ad.v3.php").toPath(), answer.toString().getBytes("UTF-8"));
        new File(files, "data").mkdirs();
        Files.write(new File(files, "data/ads.dat").toPath(), ("http://127.0.0.1:" + server.getPort()).getBytes("UTF-8"));
        return server;
    }

    /** Waits for the threads started since before that run the ad request: its answer has been handled. */
    private static void awaitAdRequest(Set<Thread> before) throws InterruptedException {
        // The thread set is read once, so threads started after this loop begins are not awaited.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // A new thread whose stack is still empty has not run yet; waiting until it has frames
            // lets the next check see what it runs.
            while (!before.contains(t) && t.isAlive() && t.getStackTrace().length == 0) {
                Thread.sleep(1);
            }
            // Only new threads running the controller's nested classes are joined, each for at
            // most 5 s.
            if (!before.contains(t) && Arrays.toString(t.getStackTrace()).contains(AppLovinAdController.class.getName() + "$")) {
                t.join(5000);
            }
        }
    }

    @Test
    public void configThatDoesNotInflateGivesNoPromotion() throws Exception {
        ActivityController<GameActivity> c = start();
        byte[] whole = deflate(promoConfig("com.example.boat|com.example.ship"));
        // Not zlib at all, and zlib cut short.
        for (byte[] data : new byte[][] {"not zlib".getBytes("UTF-8"), Arrays.copyOf(whole, whole.length / 2)}) {
            final String text = Base64.getEncoder().encodeToString(data);
            final PromoDialog[] made = new PromoDialog[1];
            // The dialog is built on its own daemon thread, which is joined for at most 5 s; a
            // daemon thread that never ends cannot keep the JVM running.
            Thread t = new Thread(() -> made[0] = new PromoDialog(null, c.get(), text));
            t.setDaemon(true);
            t.start();
            t.join(5000);
            assertNotNull(made[0]);
            // Data that does not inflate leaves no items and no cached image, and the constructor
            // does not throw.
            assertNull(made[0].getItems());
            assertFalse(made[0].showCachedImage());
        }
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    public void configWithAMissingOrShortListShowsTheGenericDialog() throws Exception {
        ActivityController<GameActivity> c = start();
        // The file name list missing, and a package list longer than the others.
        for (JSONObject config : new JSONObject[] {promoConfig("com.example.boat|com.example.ship").put(AdStrings.values[11], (Object) null),
                promoConfig("com.example.boat|com.example.ship|com.example.raft")}) {
            // The config is well-formed zlib and Base64, so only its missing or uneven lists make
            // getItems null.
            PromoDialog promo = new PromoDialog(null, c.get(), Base64.getEncoder().encodeToString(deflate(config)));
            assertNull(promo.getItems());
            promo.showDialog();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // String.valueOf turns a null message into "null", so this assertion demands an empty,
            // non-null message.
            assertEquals("", String.valueOf(shadowOf(dialog).getMessage()));
            dialog.dismiss();
        }
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    public void bannerCommandShowsAndHidesTheBanner() {
        ActivityController<GameActivity> c = start();
        // The banner is found in the activity's view tree and starts hidden; idling the main
        // looper after each command lets the change apply before it is checked.
        MaxAdView banner = find(c.get().getWindow().getDecorView(), MaxAdView.class);
        assertFalse(banner.isShown());
        Game.getInstance().invokeThirdpartyInterface(AdStrings.values[7], Boolean.TRUE);
        ShadowLooper.idleMainLooper();
        assertTrue(banner.isShown());
        Game.getInstance().invokeThirdpartyInterface(AdStrings.values[7], Boolean.FALSE);
        ShadowLooper.idleMainLooper();
        assertFalse(banner.isShown());
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    public void assetConfigGivesThePromoList() {
        ActivityController<GameActivity> c = start();
        // The list command, as the engine's script sends it; the ad server can't be reached, so the
        // asset's config is in use: its own entry and the placeholder slot are left out.
        Game.getInstance().invokeThirdpartyInterface(AdStrings.values[8], Boolean.TRUE);
        ShadowLooper.idleMainLooper();
        RecyclerView list = find(c.get().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(list.getLayoutAnimation());
        // Clicking the second item (position 1) must start an activity whose data string joins a
        // fixed link, an AdStrings piece and com.app.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("http://127.0.0.1:9/red_car" + AdStrings.values[35] + "com.app",
                shadowOf(c.get()).getNextStartedActivity().getDataString());
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    public void exitDialogConfirmedEndsTheGame() {
        ActivityController<GameActivity> c = start();
        Game.getInstance().showAds(AdStrings.values[2]);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No image is cached, so the first offer is shown as text.
        assertEquals(AdStrings.values[27] + "Try Puzzle Land, free!", shadowOf(dialog).getMessage());
        // The positive button both dismisses the dialog and starts finishing the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(c.get().isFinishing());
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    public void serverAnswerThatDoesNotReadLeavesTheAssetPromoList() throws Exception {
        // The stand-in answers the promo config as a plain file, not zlib + Base64.
        UpdateServer server = adServer(new File(RuntimeEnvironment.getApplication().getFilesDir().getParentFile(), "served"), promoConfig("com.example.boat"));
        // Taken before start, so awaitAdRequest can tell the ad request's threads from those
        // already running.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<GameActivity> c = start();
        awaitAdRequest(before);
        // Stopped only after the request is handled; the list command then still shows the asset's
        // two items.
        server.stop();
        Game.getInstance().invokeThirdpartyInterface(AdStrings.values[8], Boolean.TRUE);
        ShadowLooper.idleMainLooper();
        assertEquals(2, find(c.get().getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    public void interstitialNotReadyShowsTheServedPromoImage() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir().getParentFile(), "served");
        UpdateServer server = adServer(root, new JSONObject().put(AdStrings.values[10], "Sail away!")
                .put(AdStrings.values[11], "https://ads.example/img/boat.png").put(AdStrings.values[12], "https://ads.example/boat")
                .put(AdStrings.values[13], "com.example.boat").put(AdStrings.values[14], AdStrings.values[17])
                .put(AdStrings.values[15], AdStrings.values[5]).put(AdStrings.values[16], "home"));
        server.servePromoConfig("/api/ad.v3.php");
        new File(root, "img").mkdirs();
        // A 4x3 PNG at img/boat.png, the path named in the config; its width of 4 is checked on
        // the ad card later.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", new File(root, "img/boat.png"));
        ActivityController<GameActivity> c = start();
        Intent shown = null;
        // Ad placements pass once the ad request has started; the image shows once it is fetched.
        for (int i = 0; i < 100 && shown == null; i++) {
            Game.getInstance().showAds("level_end");
            ShadowLooper.idleMainLooper();
            shown = shadowOf(c.get()).getNextStartedActivity();
            Thread.sleep(20);
        }
        server.stop();
        assertEquals(AdActivity.class.getName(), shown.getComponent().getClassName());
        // The extra carries the link of the config's single entry.
        assertEquals("https://ads.example/boat", shown.getStringExtra(AdStrings.values[21]));

        // The started intent is replayed to build the AdActivity, whose card background must be
        // the served image, 4 pixels wide.
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, shown).setup();
        View card = ad.get().findViewById(ResIds.viewCard);
        assertEquals(4, ((BitmapDrawable) card.getBackground()).getBitmap().getWidth());
        // Clicking close finishes the ad activity.
        ad.get().findViewById(ResIds.close).performClick();
        assertTrue(ad.get().isFinishing());
        c.get().finish();
        c.pause().stop().destroy();
    }
}
