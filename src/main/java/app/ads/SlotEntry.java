/*
 * Holds an offer's channel and URL as plain mutable fields; both stay null until set.
 */
package app.ads;

/**
 * One offer of the promo list: its channel and the URL that a click opens.
 */
public class SlotEntry {
    private String channel;
    private String url;

    public SlotEntry() {
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
