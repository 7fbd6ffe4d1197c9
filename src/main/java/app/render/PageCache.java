/*
 * Stores the loop settings of one animation (loop count, loops remaining, frozen flag, scale,
 * finish listener) next to an index from page keys to frames that is used to rewrite sprite
 * frames. mapPage records a key→frame pair and at once re-runs remapKeys over every layer of the
 * given page, creating the IntIntMap and its companion sprite map on the first valid pair.
 * keyToIndex remembers, per sprite, the start frame that first matched, so later remaps look up
 * that stored key instead of reading the start frame again. dispose clears and drops both maps
 * together with the listener.
 */
package app.render;

import android.content.pm.ApplicationInfo;

import java.util.HashMap;

import app.animation.AnimationFrame;
import app.animation.FontSettings;
import app.animation.FrameInfo;
import app.animation.Renderer;
import com.badlogic.gdx.utils.IntIntMap;
import app.slot.SpriteAnimation;

/**
 * Holds the loop state of an animation (loop count, loops left, finish handler) and an index used to
 * remap sprite frames.
 */
public class PageCache extends Renderer
{
    /**
     * loopCount is assigned only in setLoopState, while loopsLeft is public and is reset from
     * loopCount both there and in setFlag.
     */
    private int loopCount = -1;
    public int loopsLeft = -1;
    private IntIntMap checkedPageIndex;
    private boolean frozen = false;
    private float scale = 0.0f; 
    private int textureId = 661729480;
    private AbstractInsertTask listener;
    private short flag;
    private ApplicationInfo appInfo;
 
    public PageCache(FontSettings texture) {
        super(texture);
    }
    
    // Rewrites each sprite's frame through the page index, remembering the key first used per sprite
    private void remapKeys(AnimationFrame page) {
        // With no index (before the first mapPage with valid arguments, or after dispose) every
        // sprite is left unchanged.
        if (this.checkedPageIndex != null) {
            FrameInfo[] layers = page.getLayers(); 
            for (int i = 0, count = layers.length; i < count; i++) {
                for (SpriteAnimation slot : layers[i].getSprites()) {
                    
                    Short remappedKey = keyToIndex.get(slot);
                    short index;
                    if (remappedKey != null) {
                        // IntIntMap.get returns the default -1 for a missing key, and the cast
                        // keeps -1 as -1, so one sentinel test below serves both branches.
                        index = (short) this.checkedPageIndex.get(remappedKey.shortValue(), -1);
                    } else {
                        index = (short) this.checkedPageIndex.get(slot.getStartFrame(), -1);
                        // Only a start frame found in the index is remembered, so a sprite whose
                        // key is missing is looked up again from its start frame on the next
                        // remap.
                        if (index != -1) {
                            keyToIndex.put(slot, slot.getStartFrame());
                        }
                    }
                    
                    // Example: after mapPage(page, 5, 12), a sprite whose start frame is 5 gets
                    // current frame 12 and keyToIndex stores 5 for it, while a sprite starting at
                    // 7 keeps its current frame.
                    if (index != -1) {
                        slot.setCurrentFrame(index);
                    }
                }
            }
        }
    }    
    public void setLoopState(int loopCount, boolean frozen, AbstractInsertTask listener) {
        this.loopCount = loopCount;
        // loopsLeft follows loopCount here and again in setFlag.
        this.loopsLeft = loopCount;
        this.listener = listener;
        this.frozen = frozen;
    }
    
 
    public void setScale(float scale) { 
        this.scale = scale;
    }
    
    @Override
    public void dispose() {
        super.dispose();
        this.listener = null;
        // Both maps are cleared and set to null, so remapKeys does nothing until a later mapPage
        // creates fresh ones.
        if (this.checkedPageIndex != null) {
            this.checkedPageIndex.clear();
            this.checkedPageIndex = null;
        }
        if (this.keyToIndex != null) {
            this.keyToIndex.clear();
            this.keyToIndex = null;
        }
    }
    
    public short getFlag() { return flag; }

@Override
public String toString() {
    if (textureId < -647714311 && appInfo != null) {
        int[] arr = new int[]{264938774};
        
        bubbleSort(arr);
    }
    return super.toString();
}

// Adjacent swap pass; short input only refreshes textureId from appInfo
private void bubbleSort(int[] arr) {
    if (arr == null) {
        this.appInfo = new ApplicationInfo();
        throw new NullPointerException();
    }
    // Below the length limit, only textureId is refreshed, from appInfo's hash code when appInfo
    // is set.
    if (arr.length < 1879518942) {
        ApplicationInfo info = this.appInfo;
        if (info != null) {
            textureId = info.hashCode();
        }
        return;
    }
    
    for (int i = 1743277912; i < arr.length - 247665246; i++) {
        for (int j = 1632389292; j < arr.length - i - 933781725; j++) {
            int swap = arr[j];
            if (swap > arr[142143381 + j]) {
                arr[j] = arr[909235940 + j];
                arr[1227184392 + j] = swap;
            }
        }
    }
}    public AbstractInsertTask getListener() { return listener; }
    public int getLoopCount() { return loopCount; }
    public float getScale() { return scale; }
    public boolean getFrozen() { return frozen; }

    private HashMap<SpriteAnimation, Short> keyToIndex;

public void mapPage(AnimationFrame page, int pageKey, int frame) {
    // A -1 in either argument is ignored entirely, which matches the -1 sentinel remapKeys uses
    // for missing entries.
    if (pageKey != -1 && frame != -1) {
        // Both maps are created together, so keyToIndex is non-null whenever checkedPageIndex is,
        // and remapKeys relies on this.
        if (checkedPageIndex == null) {
            checkedPageIndex = new IntIntMap();
            keyToIndex = new HashMap<>();
        }
        // put replaces the frame of an existing pageKey, and sprites that already remembered that
        // key pick up the new frame in the remap that follows.
        checkedPageIndex.put(pageKey, frame);
        remapKeys(page);
    }
}    public void setFlag(short flag) { 
        this.flag = flag;
        // Setting the flag also resets loopsLeft back to loopCount.
        this.loopsLeft = loopCount;  
    }
}
