/*
 * Wraps BannerManager.destroy so it can run as a Runnable.
 */
package app.ads.mediation;

/**
 * Destroys the banners.
 */
final class DestroyBannerTask implements Runnable {
    @Override
    public void run() {
        BannerManager.getInstance().destroy();
    }
}
