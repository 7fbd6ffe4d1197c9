/*
 * A single-method interface whose implementers return the user agent as one string.
 */
package app.component;

/**
 * Publishes the user agent that UserAgentProvider joins from the library versions.
 */
public interface ElementBase {
    String getUserAgent();
}
