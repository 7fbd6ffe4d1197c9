/*
 * Contract for game data records that fill themselves from a binary stream and later release what
 * they hold.
 */
package app.model;

import java.io.DataInputStream;

/**
 * A game data record: read once from the game data file by GameData, disposed with it.
 */
public interface Loadable extends Item, Stat {
    Loadable readFrom(DataInputStream dis) throws Exception;

    void dispose();
}
