/*
 * Keeps one Resource reference and, on dispose, clears it without calling anything on the resource
 * itself.
 */
package app.resource;

import core.Resource;
import app.core.Disposable;

public class ResourceHolder implements Disposable {
    private Resource resource;

    public ResourceHolder(Resource resource) {
        this.resource = resource;
    }

    @Override
    public void dispose() {
        resource = null;
    }
}
