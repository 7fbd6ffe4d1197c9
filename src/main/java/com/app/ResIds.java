/*
 * Three static int constants copied at class load; the private constructor prevents instances.
 */
package com.app;

/**
 * The resource ids that the ads screens use, from the app's R.
 */
public final class ResIds {
    public static final int ad_layout = R.layout.ad_layout;
    public static final int viewCard = R.id.viewCard;
    public static final int close = R.id.close;

    private ResIds() {
    }
}
