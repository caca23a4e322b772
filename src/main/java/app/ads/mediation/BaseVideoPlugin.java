package app.ads.mediation;

/**
 * Base of the rewarded video adapters: onRewarded reaches adListener when a video is watched.
 */
public abstract class BaseVideoPlugin extends SdkProviderBase {
}
