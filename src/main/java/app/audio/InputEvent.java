/*
 * Declares one callback that takes an int mode and the array of reading values.
 */
package app.audio;

/**
 * Receives the sensor readings that AccelerometerListener forwards.
 */
public interface InputEvent {
    void onSensorChanged(int mode, float[] values);
}
