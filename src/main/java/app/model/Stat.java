package app.model;

/**
 * A game data record as the engine sees it in GameData.getStats (every one a StatCounter).
 */
public interface Stat {
}
