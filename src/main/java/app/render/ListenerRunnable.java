/*
 * Finishes a session wait: resets the listener's control to SortHelper.DEFAULT_STATE, then passes
 * the finish handler, if there is one, to control.finish.
 */
package app.render;

class ListenerRunnable implements Runnable {
        final SessionListener listener;

        ListenerRunnable(SessionListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            this.listener.control.setState(SortHelper.DEFAULT_STATE);
            if (this.listener.onFinish != null) {
                this.listener.control.finish(this.listener.onFinish);
            }

        }
    }
