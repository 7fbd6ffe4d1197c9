/*
 * Receives a message string together with a newLine flag.
 */
package app.audio;

public interface LogCallback
{

    void onMessage(boolean newLine, String message);

}
