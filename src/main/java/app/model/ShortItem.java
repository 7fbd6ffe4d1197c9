/*
 * A record holding one short: readFrom fills it from two stream bytes, setValue may replace it
 * later, and dispose has nothing to release.
 */
package app.model;

import java.io.DataInputStream;

/**
 * A short game value saved with each game slot (GameData.getValueItems). The record holds its
 * starting value.
 */
public class ShortItem implements Loadable {
    private short value;

    /**
     * The owner is not kept.
     */
    protected ShortItem(GameData owner) {
    }

    @Override
    public Loadable readFrom(DataInputStream dis) throws Exception {
        value = dis.readShort();
        return this;
    }

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }

    @Override
    public void dispose() {
    }
}
