package app.ads.mediation;

/**
 * Whether IronSourceHelper has initialised the ironSource SDK in this process.
 */
final class InitState {
    /**
     * Volatile, since IronSourceHelper reads it outside its lock.
     */
    static volatile boolean initialized;
}
