/*
 * Loads scene 0 from a trigger file and records GL traffic. It checks that the scene is drawn
 * through an offscreen frame buffer with the triggered scale, offset and colour, and that this
 * stops once the file switches both outputs off. recordGl wraps the GL in a dynamic proxy that
 * logs selected calls and forwards every call, so drawing still happens. writeTrigger rewrites the
 * file before each newGameLoad, and frameAfter waits for the drawing to settle before sampling one
 * frame.
 */
package app.draw;

import static app.label.LabelSourceTest.frames;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.game.core.main.GameActivity;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.engine.Game;

@RunWith(RobolectricTestRunner.class)
public class DrawAddinTest {
    /**
     * Puts a recorder in front of the GL. It logs each draw call, each bind of a frame buffer other
     * than the screen, and each batch's first quad: bottom-left and top-right corners (y up, design
     * units) and colour.
     */
    public static List<String> recordGl() {
        final List<String> log = new ArrayList<String>();
        // The real GL is kept so calls can be forwarded to it. Both Gdx.gl and Gdx.gl20 are
        // replaced, so code using either one goes through the recorder, which stays in place for
        // the rest of the run.
        final GL20 gl = Gdx.gl20;
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glDrawArrays")) log.add(name);
                    if (name.equals("glDrawElements")) log.add(name + " " + args[1]);
                    // Frame buffer 0 is the default screen, so only binds of other ids are logged
                    // as offscreen.
                    if (name.equals("glBindFramebuffer") && (Integer) args[1] != 0) log.add("offscreen");
                    // Only client-side FloatBuffer uploads read from position 0 are sampled, which
                    // is the start of a batch. Each vertex takes five floats: get(0) and get(1)
                    // are the first vertex's x and y, get(2) is its packed colour, and get(10) and
                    // get(11) are the third vertex, the top-right corner.
                    if (name.equals("glVertexAttribPointer") && args[5] instanceof FloatBuffer
                            && ((FloatBuffer) args[5]).position() == 0) {
                        FloatBuffer b = (FloatBuffer) args[5];
                        Color color = new Color();
                        // The packed float colour is unpacked into a Color, whose toString prints
                        // rrggbbaa hex; the expected string in the test matches that format.
                        Color.abgr8888ToColor(color, b.get(2));
                        log.add("quad " + b.get(0) + "," + b.get(1) + " " + b.get(10) + "," + b.get(11) + " " + color);
                    }
                    // Every call, whether logged or not, still reaches the real GL.
                    return method.invoke(gl, args);
                });
        return log;
    }

    /** Scene 0's triggers: output 26 (the effect) and output 46 (the offset), both on or both off. */
    private static void writeTrigger(boolean on) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scene/0.trg");
        f.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            // One block of one trigger: all steps match, kind 0, mode 0, once, no steps, two outputs.
            out.writeShort(1);
            out.writeShort(1);
            out.write(new byte[]{0, 0, 0, 0, 1, 0, 0, 0, 2});
            // An output that is off is written as its id plus a false flag with no payload, so the
            // reader must not expect values after it.
            out.writeShort(26);
            out.writeBoolean(on);
            if (on) {
                // Scale 2 x 2, offset 10, 20, green at half alpha.
                for (float v : new float[]{2, 2, 10, 20}) out.writeFloat(v);
                // The colour int carries no alpha; alpha comes from the 0.5 float that follows. It
                // shows up as 7e in the logged colour because the float-packed colour drops
                // alpha's lowest bit (127 becomes 126).
                out.writeInt(0x00ff00);
                out.writeFloat(0.5f);
            }
            out.writeShort(46);
            out.writeBoolean(on);
            if (on) {
                out.writeFloat(5);
                out.writeFloat(5);
            }
        }
    }

    /** Runs frames, up to 60, until one is drawn offscreen or not; then one more, whose GL calls it returns. */
    private static List<String> frameAfter(List<String> gl, boolean offscreen) {
        // The check is skipped at i == 0, so at least one frame always runs after the load. The
        // loop stops at the first frame whose offscreen state matches the wanted one, or after 60
        // frames.
        for (int i = 0; i < 60 && (i == 0 || gl.contains("offscreen") != offscreen); i++) {
            gl.clear();
            frames(1);
        }
        // Clearing the log here means the list returned holds only the calls of the single frame
        // after the settled one.
        gl.clear();
        frames(1);
        return gl;
    }

    @Test
    public void effectAndOffsetFromTriggerFileDrawTheFramesUntilSwitchedOff() throws Exception {
        writeTrigger(true);
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(10);
        Game game = Game.getInstance();
        // Recording starts after the startup frames, so only calls from the load onward are
        // logged.
        List<String> gl = recordGl();
        game.newGameLoad(0);
        // The 1280x720 screen twice its size about its centre, moved by 15, 25 (y down), green at half alpha.
        String shown = "quad -625.0,-385.0 1935.0,1055.0 00ff007e";
        // Worked through: the centre is (640, 360), and doubling the size gives a quad 2560 by
        // 1440. The offset is 10, 20 from output 26 plus 5, 5 from output 46, which makes 15, 25.
        // Left is 640 − 1280 + 15 = −625 and right is 640 + 1280 + 15 = 1935. With y up, moving 25
        // down makes bottom 360 − 720 − 25 = −385 and top 360 + 720 − 25 = 1055.
        assertTrue(gl.toString(), frameAfter(gl, true).contains(shown));
        writeTrigger(false);
        game.newGameLoad(0);
        // After the file with both outputs off is loaded, the sampled frame must hold no offscreen
        // bind at all.
        assertFalse(gl.toString(), frameAfter(gl, false).contains("offscreen"));
        c.get().finish();
        c.pause().stop().destroy();
    }
}
