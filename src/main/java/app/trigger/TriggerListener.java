/*
 * Callback that receives a TriggerChain's id when its last step completes; the chain disposes it
 * along with itself.
 */
package app.trigger;

public interface TriggerListener extends app.core.Disposable {
    void onChainComplete(int id);
}
