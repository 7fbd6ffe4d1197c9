/*
 * Ends a pattern step sequence: resets the listener's control mode to SortHelper.DEFAULT_STATE
 * and, if a finish handler exists, dispatches it with Control.EVENT_FINISH through the control's
 * listeners.
 */
package app.render;

class StepRunnable implements Runnable {
        final StepListener listener;

        StepRunnable(StepListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            this.listener.control.setMode(SortHelper.DEFAULT_STATE);
            if (this.listener.onFinish != null) {
                this.listener.control.getListeners().dispatch(Control.EVENT_FINISH, this.listener.onFinish);
            }

        }
    }
