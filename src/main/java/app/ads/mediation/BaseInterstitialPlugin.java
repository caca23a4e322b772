package app.ads.mediation;

/**
 * Base of the interstitial adapters.
 */
public abstract class BaseInterstitialPlugin extends SdkProviderBase {
}
