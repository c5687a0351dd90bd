/*
 * Returns a new Android topics request builder, creates and discards a measurement deletion
 * builder, or does nothing, depending on the method called.
 */
package app.ads;

import android.adservices.measurement.DeletionRequest;

public final class AdsRequests {
    public static android.adservices.topics.GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new android.adservices.topics.GetTopicsRequest.Builder();
    }

    public static void reset() {
    }

    public static void createDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }
}
