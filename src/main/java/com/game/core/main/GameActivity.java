/*
 * Adds an ad overlay and the engine's platform hooks to the game view. onCreate must run first: it
 * makes the three helper fields, lays the overlay over the game, and then wires the controller in
 * a fixed order of session, views, string loading and SDK start. Later hooks only forward: events
 * to the tracker, placements and commands to the controller, share to the review prompter, and
 * message boxes to a dialog built on the UI thread.
 */
package com.game.core.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinSdk;
import com.game.client.view.GameView;
import com.game.core.session.Session;
import com.game.sdk.core.HostContext;

import app.ads.AppLovinAdController;
import app.callback.ScriptCallback;
import app.revenue.AdRevenueTracker;
import app.revenue.ReviewPrompter;
import view.InputListener;

/**
 * The launcher activity: the game view plus its ads. On create it lays the banner and the promo
 * list over the game, attaches the ad controller to this activity, loads the promo config and
 * starts the ads; the revenue tracker gets the ads' paid impressions and the game's logged
 * events. GameEngine.showAds reaches showAds here, which hands the placement to the controller
 * as a command or ad request; invokeThirdpartyInterface carries the controller's banner and list
 * commands, share asks Play for an in-app review and share(url) sends the link.
 */
public class GameActivity extends GameView {
    /**
     * All three are set only in onCreate and are read by the hooks below without null checks.
     */
    private AdRevenueTracker tracker;
    private ReviewPrompter reviewPrompter;
    private AppLovinAdController adController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first so the game view's own content exists before the overlay is added above it.
        super.onCreate(savedInstanceState);
        tracker = new AdRevenueTracker(new HostContext(this));
        reviewPrompter = new ReviewPrompter(this);

        FrameLayout overlay = new FrameLayout(this);
        FrameLayout banner = new FrameLayout(this);
        overlay.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        RecyclerView list = new RecyclerView(this);
        // Starts GONE, so the list takes no space and no touches until it is made visible.
        list.setVisibility(View.GONE);
        overlay.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // addContentView puts the overlay on top of the existing content instead of replacing it.
        addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        adController = new AppLovinAdController();
        // attachSession stores this activity in the controller's protected activity field.
        adController.attachSession(new Session(this));
        // The banner frame is handed over through onAttachViews and the list through
        // onDetachViews.
        adController.onAttachViews(banner);
        adController.onDetachViews(list);
        // initAds reads the string table that startLoading fills.
        adController.startLoading();
        adController.initAds(AppLovinSdk.getInstance(this));
    }

    /** The game ends (GameRenderer.dispose): the ad plug-in is released with it. */
    @Override
    public void dispose() {
        super.dispose();
        adController.dispose();
    }

    /** The revenue tracker, which the ad controller registers with the ads. */
    public Object getRevenueTracker() {
        return tracker;
    }

    /** The confirm button of the exit dialog: the game exits. */
    public void onDialogConfirmed() {
        disposeOnFinish();
    }

    @Override
    public void logEvent(String event, Object... args) {
        // The event name and its arguments go to the tracker unchanged.
        tracker.log(event, args);
    }

    @Override
    public void showAds(String placement) {
        adController.setTitle(placement);
    }

    /** GameEngine.invokeThirdpartyInterface: a command to the ad plug-in (banner or promo list shown). */
    @Override
    public Object invokeThirdpartyInterface(Object command, Object... params) {
        // The controller's answer goes back to the engine unchanged, null included.
        return adController.handleCommand(command, params);
    }

    /** Nothing here loads a rewarded ad (the ads asset names an interstitial and a banner unit). */
    @Override
    public boolean incentivizedAdIsReady() {
        // Always false, so the engine never treats a rewarded ad as ready.
        return false;
    }

    /** GameEngine.share(): the Play in-app review is requested. */
    @Override
    public void share() {
        reviewPrompter.requestReview();
    }

    /** GameEngine.showMessageBox (text before title): the button hands the result to the script callback. */
    @Override
    public void showMessageBox(String text, String title, InputListener listener) {
        // The dialog is built on the UI thread, and its only button hands the result to
        // postRunnable instead of calling the listener there. The listener must be a
        // ScriptCallback or the cast throws on click; setCancelable(false) leaves the button as
        // the only way out.
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title).setMessage(text).setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> postRunnable(() -> ((ScriptCallback) listener).onResult(true)))
                .show());
    }

    /** GameEngine.share(url): the link is sent as text through the chooser. */
    @Override
    public void share(String url) {
        // The link travels as plain text in EXTRA_TEXT; a null chooser title keeps the system's
        // default heading.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(send, null));
    }
}
