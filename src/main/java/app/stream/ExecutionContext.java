/*
 * An addin that holds the single NodeFactory given to setProviders. On dispose, the base addin is
 * disposed first and then the factory, and the field is set to null so that a second dispose skips
 * the factory.
 */
package app.stream;

import app.addin.Addin;

/**
 * The rule parser addin (module 7): it holds the factory through which {@link EventRule} builds
 * its conditions and actions.
 */
public class ExecutionContext extends Addin {
    private NodeFactory factory;

    public void setProviders(NodeFactory factory) {
        this.factory = factory;
    }

    public NodeFactory getFactory() {
        return factory;
    }

    /** The factory is disposed with the addin, as ScriptRunner does with its own. */
    @Override
    public void dispose() {
        super.dispose();
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
    }
}
