package app.ads.mediation;

/**
 * Base of the banner adapters: getView hands out the loaded banner.
 */
public abstract class BannerAdNetwork extends SdkProviderBase {
}
