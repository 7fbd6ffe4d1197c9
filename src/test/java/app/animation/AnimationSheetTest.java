/*
 * Builds a small binary animation sheet in the app's files directory and loads it with a frame
 * mask. It checks that the masked-out frame leaves a null slot while the frames on either side
 * still parse. The bytes written here must follow the order in which AnimationSheet.loadMasked
 * reads them, because one field out of step shifts every later read. PlatformUtils.init runs first
 * with the Robolectric application, so the platform layer is set up before the load.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.audio.PlatformUtils;

@RunWith(RobolectricTestRunner.class)
public class AnimationSheetTest {
    @Test
    public void maskedFrameIsReadPastAndTheFramesAfterItLoad() throws Exception {
        PlatformUtils.init(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sheet.dat");
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        out.writeByte(1);
        out.writeBoolean(true);
        out.writeBoolean(true);
        // Three frames follow, each opening with its layer count: frame 0 has one layer of
        // duration 1, frame 1 has two layers (durations 2 and 3) and frame 2 has one layer of
        // duration 7.
        out.writeShort(3);
        out.writeShort(1);
        layer(out, 1, 1);
        out.writeShort(2);
        layer(out, 2, 2);
        layer(out, 3, 1);
        out.writeShort(1);
        layer(out, 7, 1);
        // Two strings and two floats close the file after the third frame.
        out.writeUTF("head.png");
        out.writeUTF("head.xml");
        out.writeFloat(2);
        out.writeFloat(3);
        out.close();

        // The mask keeps frames 0 and 2 and drops frame 1. The loader still has to consume frame
        // 1's two layers, with all their sprites, to arrive at frame 2's bytes; the duration 7
        // read below proves it did.
        AnimationSheet sheet = AnimationSheet.loadMasked("k", "sheet.dat", new boolean[] {true, false, true}, null);
        assertNull(sheet.getFrame(1));
        assertEquals(1, sheet.getFrame(0).getLayers()[0].getDuration());
        assertEquals(7, sheet.getFrame(2).getLayers()[0].getDuration());
        // Any frame masked out leaves the sheet reporting itself incomplete.
        assertFalse(sheet.isComplete());
        assertNotNull(sheet.getHeader());
    }

    /** A layer of the given duration with that many sprites, each with a scale and a rotation. */
    private static void layer(DataOutputStream out, int duration, int sprites) throws IOException {
        out.writeShort(duration);
        out.writeShort(-1);
        out.writeBoolean(false);
        out.writeShort(16);
        out.writeShort(16);
        out.writeShort(sprites);
        // Every sprite record is the same fixed run of shorts, floats, bytes and booleans.
        // Changing one write here changes the layout of every layer the test builds.
        for (int i = 0; i < sprites; i++) {
            out.writeShort(0);
            out.writeShort(0);
            out.writeFloat(0);
            out.writeFloat(0);
            out.writeByte(0);
            out.writeBoolean(false);
            out.writeByte(-1);
            out.writeBoolean(true);
            out.writeShort(100);
            out.writeShort(100);
            out.writeFloat(90);
            out.writeFloat(1);
            out.writeFloat(2);
        }
    }
}
