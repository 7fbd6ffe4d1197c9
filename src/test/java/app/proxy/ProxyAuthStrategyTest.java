/*
 * Checks ProxyAuthStrategy against plain Apache HttpClient responses, with no Robolectric runner.
 * A 407 carrying a Proxy-Authenticate header counts as a request for authentication, and a 200
 * does not.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;

public class ProxyAuthStrategyTest {
    @Test
    public void challengesOf407AreParsedAndA200NeedsNone() throws Exception {
        HttpResponse denied = new BasicHttpResponse(HttpVersion.HTTP_1_1, 407, "Proxy Authentication Required");
        denied.addHeader("Proxy-Authenticate", "Basic realm=\"proxy\"");
        HttpResponse ok = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        ProxyAuthStrategy strategy = new ProxyAuthStrategy();

        assertTrue(strategy.isAuthenticationRequested(denied, null));
        // Challenges are keyed by the scheme name in lower case, so "Basic" is found under
        // "basic", and the header value comes back whole.
        assertEquals("Basic realm=\"proxy\"", strategy.getChallenges(denied, null).get("basic").getValue());
        assertFalse(strategy.isAuthenticationRequested(ok, null));
    }
}
