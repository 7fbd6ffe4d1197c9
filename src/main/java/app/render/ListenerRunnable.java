package app.render;

class ListenerRunnable implements Runnable {
        final SessionListener this$1;

        ListenerRunnable(SessionListener listener) {
            this.this$1 = listener;
        }

        @Override
        public void run() {
            // State is reset before the finish callback, which is skipped when onFinish is null.
            this.this$1.control.setState(SortHelper.DEFAULT_STATE);
            if (this.this$1.onFinish != null) {
                this.this$1.control.finish(this.this$1.onFinish);
            }

        }
    }
