package app.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * The screen's in-app review: the screen requests the review info up front and stores it here;
 * launchReview shows the review flow when both manager and info are there, and the callback runs
 * once the flow is over, or at once when there is nothing to show (the flow failed or is not
 * available here).
 */
public final class ReviewHelper {
    private static ReviewHelper instance;

    public Context context;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;

    public abstract static class ReviewCallback {
        public abstract void onReviewFinished();
    }

    public static synchronized ReviewHelper getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new ReviewHelper();
            instance.context = context;
        }
        return instance;
    }

    public void launchReview(ReviewCallback callback) {
        if (reviewManager == null || reviewInfo == null || !(context instanceof Activity)) {
            callback.onReviewFinished();
            return;
        }
        reviewManager.launchReviewFlow((Activity) context, reviewInfo)
                .addOnCompleteListener(task -> callback.onReviewFinished());
    }
}
