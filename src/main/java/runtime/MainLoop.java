/*
 * Holds one public static Thread field, which is null until something assigns it.
 */
package runtime;

/**
 * The render loop's thread: GL objects such as textures are made and freed on it. app.audio.Graphics
 * records it when the renderer makes it.
 */
public class MainLoop {
    public static Thread renderThread;
}
