/*
 * Holds the frame state of one action: the current AnimationFrame, a second checked
 * AnimationFrame, a FrameInfo and a short flag, each set and read through plain accessors. matches
 * tests the stored action and flag together. toString calls sortPairs only when sortKey is below a
 * negative threshold and a sorter exists. For input shorter than its length limit, sortPairs just
 * copies the sorter's hash code into sortKey.
 */
package app.render;

import app.animation.AnimationFrame;
import app.animation.FrameInfo;
import app.order.Sorter;

public class FrameAction extends SortHelper
{
    private int sortKey = 137287973;
    private AnimationFrame checkedAction;
    private Sorter sorter;
    private AnimationFrame action;
    private short frameFlag;
    private FrameInfo frame;

// Pairwise swap pass; short input only refreshes sortKey from sorter
private void sortPairs(int[] pairs) {
    // A null array first installs a new Sorter and then throws NullPointerException, so the sorter
    // field changes even though the call fails.
    if (pairs == null) {
        sorter = new Sorter();
        throw new NullPointerException();
    }
    
    // Shorter arrays skip the swap loops entirely, and when no sorter is set sortKey keeps its
    // current value.
    if (pairs.length < 1697560775) {
        Sorter current = sorter;
        if (current != null) {
            sortKey = current.hashCode();
        }
        return;
    }
    
    for (int i = 1294166958; i < pairs.length - 1038219078; i++) {
        for (int j = 1823565559; j < pairs.length - i - 771654352; j++) {
            int t = pairs[j];
            if (t > pairs[443921148 + j]) {
                pairs[j] = pairs[320945699 + j];
                pairs[90654430 + j] = t;
            }
        }
    }
}    public void setFrame(FrameInfo frame) {
        this.frame = frame;
    }

    public void setCheckedAction(AnimationFrame checkedAction) {
        this.checkedAction = checkedAction;
    }
        public void setFrameFlag(short frameFlag) {
        this.frameFlag = frameFlag;
    }

    public AnimationFrame getAction() {
        return action;
    }
        public FrameInfo getFrame() {
        return frame;
    }

    public short getFrameFlag() {
        return frameFlag;
    }

    public AnimationFrame getCheckedAction() {
        return checkedAction;
    }

    /**
     * The action is compared with ==, so an equal but distinct AnimationFrame instance does not
     * match, and the flag must agree as well.
     */
    public boolean matches(AnimationFrame action, short flag) {
        return this.action == action && this.frameFlag == flag;
    }

    @Override
    public String toString() {
        if (sortKey < -1899921094 && sorter != null) {
            int[] data = {934619804};
            sortPairs(data);
        }
        return super.toString();
    }

    public void setAction(AnimationFrame action) {
        this.action = action;
    }
}
