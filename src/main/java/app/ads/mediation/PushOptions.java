package app.ads.mediation;

/**
 * The user's push choice, kept by AdFacade2.setPushEnabled in the pref "app_push_enable":
 * 1 opted in, 2 opted out, none yet otherwise.
 */
public final class PushOptions {
    private static final String PREF_KEY = "app_push_enable";
    private static final PushOptions instance = new PushOptions();

    private PushOptions() {
    }

    public static PushOptions getInstance() {
        return instance;
    }

    public boolean isOptIn() {
        return PrefStore.getInstance().getInt(PREF_KEY) == 1;
    }

    public boolean isOptOut() {
        return PrefStore.getInstance().getInt(PREF_KEY) == 2;
    }
}
