package app.skill;

/**
 * 标记类，不含任何成员。
 */
public final class Marker {
}
