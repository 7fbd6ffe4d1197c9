package app.render;

import app.pattern.Pattern;

class StepListener extends AbstractCountingSort {
    final Control control;
    final Pattern pattern;
        final AbstractInsertTask onFinish;

    StepListener(Control control, Pattern pattern, AbstractInsertTask onFinish) {
        this.control = control;
        this.pattern = pattern;
        this.onFinish = onFinish;
    }

    // Moves the control to the next offset of the pattern, finishing after the last one
    @Override
    public void process(Object source, Renderer renderer) {
        short[] offsetsX = this.pattern.getStepX();
        short[] offsetsY = this.pattern.getStepY();
        // stepIndex advances before the bounds check, so a call starting at index n positions at
        // offset n+1.
        ++this.control.stepIndex;
        // Only offsetsX bounds the index; offsetsY is read with the same index, so it must be at
        // least as long.
        if (this.control.stepIndex >= offsetsX.length) {
            this.control.removePaintCallback(this.control.pendingListener);
            // Cleared after the handover, so the pending listener is passed to removePaintCallback only
            // once.
            this.control.pendingListener = null;
            app.label.LabelSource.getInstance().post(new StepRunnable(this));
        } else {
            // Scaled offset added to the left edge, then truncated: left 100, offset 4, scaleX 2.5
            // gives 110.
            int posX = (int)(this.control.getLeft() + offsetsX[this.control.stepIndex] * this.control.scaleX);
            int posY = (int)(this.control.getTop() + offsetsY[this.control.stepIndex] * this.control.scaleY);
            this.control.setPosX(posX);
            this.control.setPosY(posY);
        }
    }
}
