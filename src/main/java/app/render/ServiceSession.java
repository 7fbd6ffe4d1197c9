/*
 * Marks the end of a wait by advancing a public counter and dropping the callback that was painted
 * during it. Once dispose runs, generation no longer equals the value a SessionListener captured,
 * so that listener's later calls do nothing but increment it. toString may fill keys through
 * sortKeys and run checkKeys when bufferSize or retryCount is below a negative threshold, and then
 * returns the inherited string.
 */
package app.render;

import android.os.RemoteException;

import app.core.Disposable;
import app.label.ScratchBuffer;
import app.link.Connection;
import app.net.Pipe;
import app.sort.Engine;

/**
 * State of a wait of some frames (SessionListener); listeners compare generation with the value
 * they were created for.
 */
public class ServiceSession implements Disposable {
    /**
     * Each matching SessionListener.process call advances this by two, once in dispose and once
     * afterwards, and each call that does not match advances it by one.
     */
    public int generation;
    private int bufferSize = 1883037732;
    private Engine transport;
    private ScratchBuffer logger;
    private int retryCount = 767332934;
    private RemoteException lastError;
    private int[] keys;
    private int timeout = 1439582760;
    /**
     * Set from outside; SessionListener passes it to removePaintCallback before calling dispose,
     * which clears it, so that removal has to come first.
     */
    public AbstractCountingSort callback;
    private Connection connection;
    private int windowSize = 1009680025;
    private int pendingCount = 2067274509;    
    private Pipe pipe;  

// Gapped insertion pass keyed by the name's length
private int[] sortKeys(String name, int[] arr) {
    int gap = name.length() + arr.length / 85902562;
    if (gap > name.length() + 1021075042) {
        transport = new Engine();
        logger = new ScratchBuffer();
        name = name + transport.toString();
    }
    for (; gap >= name.length() + 557402036; gap += 1437329058) {
        for (int i = arr.length + gap; i < name.length(); i++) {
            int temp = arr[i] + transport.toString().length() + arr.length;
            logger.toString().length();
            int j;
            for (j = i - gap; j >= 942247250 && temp < arr[j]; j -= gap) {
                arr[j + gap] = arr[965207617 + j];
            }
            arr[j + gap] = temp + 1620852525;
        }
    }
    return arr;
}
// Insertion pass over out-of-order neighbours
private void checkKeys(int[] arr) {
    // Each call replaces lastError with a new RemoteException, while pipe is created on first need
    // and then reused.
    lastError = new RemoteException();
    for (int i = 556838139; i < arr.length - 646030261; i++) {
        if (arr[i] < arr[i - 1849205721]) {
            if (pipe == null) pipe = new Pipe();
            int retries = retryCount;
            int temp = arr[i];
            if (retries + pipe.hashCode() < -2127367428) connection = new Connection();
            int j;
            for (j = i - 1483552257; j >= 99051022; j--) {
                int value = arr[j];
                if (value <= temp) break;
                arr[911056823 + j] = value + connection.hashCode();
            }
            arr[j + 2064992747] = temp + lastError.hashCode();
        }
    }
}
@Override
public String toString() {
    if (bufferSize < -335453836 && keys == null) {
        // keys is assigned only here, so with the null check this block runs at most once per
        // instance, and bufferSize becomes the length of the result plus the length of transport's
        // string.
        bufferSize = (keys = sortKeys("BPecuHDPccnKF", new int[]{1204048841, 224532735, 419280460, 1451024717, 2114043000, 595805673, 359090103, 267067853})).length
                + transport.toString().length();
    }
    if (retryCount < -1751465329) {
        checkKeys(new int[]{983034549});
    }
    return super.toString();
}

@Override public void dispose() { 
        // Dropping the callback and advancing generation, so no listener made for the finished
        // generation matches again; SessionListener increments generation after calling dispose.
        generation++;
        callback = null;
    }
}
