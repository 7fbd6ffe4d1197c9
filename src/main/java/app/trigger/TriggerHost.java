/*
 * Implemented by Trigger; steps reach the form source through it and have their listeners and
 * conditions built from script function names.
 */
package app.trigger;

import app.label.LabelSource;

/** What the guide chains and their steps need from the addin that runs them. */
public interface TriggerHost {
    LabelSource getLabelSource();

    /** Told once when a chain reaches its end, before the chain's own listener. */
    void completeChain(TriggerChain chain);

    TriggerListener createListener(String name) throws Exception;

    ConditionCheck createCondition(String name) throws Exception;
}
