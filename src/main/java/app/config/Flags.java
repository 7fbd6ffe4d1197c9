package app.config;

/** Build and save-format switches shared by the records and the game session. */
public class Flags {
    /** Save-format level of the game archive last read (GameSession); written as 3. */
    public static int level;
    /** Debug builds also keep readable copies of the record files. */
    public static boolean debug;
}
