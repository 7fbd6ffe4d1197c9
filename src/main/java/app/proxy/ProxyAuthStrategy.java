/*
 * Tells Apache HttpClient when a proxy demands credentials and which challenges it offers.
 * isAuthenticationRequested returns true only for status 407, and getChallenges passes the
 * response's Proxy-Authenticate headers to the inherited parseChallenges. Both methods ignore the
 * context and reject a null response with IllegalArgumentException.
 */
package app.proxy;

import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.MalformedChallengeException;
import org.apache.http.impl.client.AbstractAuthenticationHandler;
import org.apache.http.protocol.HttpContext;

public class ProxyAuthStrategy extends AbstractAuthenticationHandler {

    @Override
    public Map<String, Header> getChallenges(final HttpResponse response,
                                             final HttpContext context)
            throws MalformedChallengeException {
        if (response == null) {
            throw new IllegalArgumentException("HTTP response may not be null");
        }
        // Only proxy challenges are read here, so a WWW-Authenticate header on the same response
        // is not considered.
        return parseChallenges(response.getHeaders("Proxy-Authenticate"));
    }

    @Override
    public boolean isAuthenticationRequested(
            final HttpResponse response,
            final HttpContext context) {
        if (response == null) {
            throw new IllegalArgumentException("HTTP response may not be null");
        }
        // 407 Proxy Authentication Required
        return response.getStatusLine().getStatusCode() == HttpStatus.SC_PROXY_AUTHENTICATION_REQUIRED;
    }
}
