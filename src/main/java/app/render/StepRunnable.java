package app.render;

class StepRunnable implements Runnable {
        final StepListener this$1;

        StepRunnable(StepListener listener) {
            this.this$1 = listener;
        }

        @Override
        public void run() {
            // Mode is reset before EVENT_FINISH is dispatched; nothing is dispatched without
            // onFinish.
            this.this$1.control.setMode(SortHelper.DEFAULT_STATE);
            if (this.this$1.onFinish != null) {
                this.this$1.control.getEngine().dispatch(Control.EVENT_FINISH, this.this$1.onFinish);
            }

        }
    }
