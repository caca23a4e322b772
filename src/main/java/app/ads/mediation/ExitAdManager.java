package app.ads.mediation;

/**
 * The exit ad shows once a run.
 */
public final class ExitAdManager {
    public static boolean hasShownExit = false;
}
