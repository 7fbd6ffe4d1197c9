// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served): MaxError.
package com.applovin.mediation;

/**
 * Empty here, unlike the SDK's MaxError, which offers getCode() and getMessage().
 */
public interface MaxError {
}
