package app.charge;

/**
 * The script's callback for a purchase or a rewarded ad (app.sensor.SortImpl).
 */
public interface ChargeCallback extends callback.ResultCallback {
}
