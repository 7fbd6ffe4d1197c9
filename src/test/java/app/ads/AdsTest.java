package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.game.core.main.GameActivity;
import com.renbetix.sdk.ui.ads.AdActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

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

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static ActivityController<GameActivity> start() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 10 && !Game.getInstance().isInitialized(); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        return c;
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void assetConfigGivesThePromoList() {
        ActivityController<GameActivity> c = start();
        // The list command, as the engine's script sends it; the ad server can't be reached, so the
        // asset's config is in use: its own entry and the placeholder slot are left out.
        Game.getInstance().invokeThirdpartyInterface(AdStrings.values[8], Boolean.TRUE);
        ShadowLooper.idleMainLooper();
        RecyclerView list = findList(c.get().getWindow().getDecorView());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(list.getLayoutAnimation());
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
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(c.get().isFinishing());
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    public void interstitialNotReadyShowsThePromoImage() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), AdStrings.values[9] + "/puzzle_land.png");
        image.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", image);
        ActivityController<GameActivity> c = start();
        Intent shown = null;
        // Ad placements pass once the ad request has started (until then they are dropped).
        for (int i = 0; i < 50 && shown == null; i++) {
            Game.getInstance().showAds("level_end");
            ShadowLooper.idleMainLooper();
            shown = shadowOf(c.get()).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(AdActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/puzzle_land", shown.getStringExtra(AdStrings.values[21]));

        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, shown).setup();
        View card = ad.get().findViewById(ResIds.viewCard);
        assertEquals(4, ((BitmapDrawable) card.getBackground()).getBitmap().getWidth());
        ad.get().findViewById(ResIds.close).performClick();
        assertTrue(ad.get().isFinishing());
        c.get().finish();
        c.pause().stop().destroy();
    }
}
