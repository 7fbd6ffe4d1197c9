package app.flags;

/**
 * 标记持有器
 */
public class FlagHolder {
    // 标记是否激活
    public static boolean active;
}
