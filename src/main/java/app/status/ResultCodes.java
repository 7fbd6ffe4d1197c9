package app.status;

import com.app.R;

/**
 * String resources of the exit/promo dialog (PromoDialog); the others default to 0. All can be
 * reassigned.
 */
public final class ResultCodes {
    public static int moreGamesText = R.string.promo_more_games;
    public static int failureResult;
    public static int cancelledResult;
    public static int exitText = R.string.promo_exit;
    public static int titleText = R.string.promo_title;
    public static int partialResult;
    public static int unknownResult;
    public static int openOfferText = R.string.promo_open_offer;
    public static int deniedResult;
    public static int cancelText = R.string.promo_cancel;
    public static int skipExitText = R.string.promo_skip_exit;
}
