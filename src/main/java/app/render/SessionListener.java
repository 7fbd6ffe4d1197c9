package app.render;

class SessionListener extends AbstractCountingSort {
    final Control control;
    final ServiceSession session;
        final int expectedGeneration;
    final AbstractInsertTask onFinish;

    SessionListener(Control control, ServiceSession session, int expectedGeneration, AbstractInsertTask onFinish) {
        this.control = control;
        this.session = session;
        this.expectedGeneration = expectedGeneration;
        this.onFinish = onFinish;
    }

    // Only the session generation this listener was created for finishes the session
    @Override
    public void process(Object source, Renderer renderer) {
        if (this.session.generation == this.expectedGeneration) {
            // The callback is handed over before dispose clears it.
            this.control.removePaintCallback(this.session.callback);
            this.session.dispose();
            this.control.pendingListeners.remove(this.onFinish);  
            app.label.LabelSource.getInstance().post(new ListenerRunnable(this));  
        }
        // Generation advances on every call, matched or not, including after dispose has
        // advanced it.
        this.session.generation++;
    }
}
