package app.proxy;

import java.util.Map;

import auth.ChallengeException;
import context.HttpContext;
import http.Header;
import http.HttpResponse;

/**
 * Challenges come only from Proxy-Authenticate, and only status 407 counts as a proxy
 * authentication demand.
 */
public class ProxyAuthStrategy extends AuthStrategyBase {

    @Override
    public Map<String, Header> getChallenges(final HttpResponse response,
                                             final HttpContext context)
            throws ChallengeException {
        // Fails fast on null before reading headers or the status line.
        if (response == null) {
            throw new IllegalArgumentException("HTTP response may not be null");
        }
        return parseChallenges(response.getHeaders("Proxy-Authenticate"));
    }

    @Override
    public boolean isProxyAuthRequired(
            final HttpResponse response,
            final HttpContext context) {
        if (response == null) {
            throw new IllegalArgumentException("HTTP response may not be null");
        }
        // 407 Proxy Authentication Required
        return response.getStatusLine().getStatusCode() == 407;
    }
}
