/*
 * Keeps source, currency and amount as final fields, while unit, network and format are optional
 * and set through chained setters that each return this, so calls can be strung after the
 * constructor.
 */
package app.tracking;

/**
 * One paid ad impression for EventReporter: network, currency, amount, and the ad's unit, network
 * and format.
 */
public class RevenueEvent {
    private final String source;
    private final String currency;
    private final double revenue;
    private String adUnitId;
    private String networkName;
    private String adFormat;

    public RevenueEvent(String source, String currency, double revenue) {
        this.source = source;
        this.currency = currency;
        this.revenue = revenue;
    }

    public RevenueEvent setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public RevenueEvent setNetworkName(String networkName) {
        this.networkName = networkName;
        return this;
    }

    public RevenueEvent setAdFormat(String adFormat) {
        this.adFormat = adFormat;
        return this;
    }

    @Override
    public String toString() {
        // Unset optional fields print as null: new RevenueEvent("s", "USD", 0.5) with no setters
        // gives "s 0.5 USD unit=null network=null format=null".
        return source + " " + revenue + " " + currency + " unit=" + adUnitId + " network=" + networkName + " format=" + adFormat;
    }
}
