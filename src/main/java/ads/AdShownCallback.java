package ads;

/**
 * What runs once the ad step of a screen is over: the ad was shown and closed, failed, or was
 * skipped (premium, or no ad loaded). AdManager calls onAdShown() exactly once per show request.
 * Subclasses that only carry data override nothing.
 */
public abstract class AdShownCallback {
    public AdShownCallback() {
    }

    public AdShownCallback(int kind) {
    }

    public void onAdShown() {
    }
}
