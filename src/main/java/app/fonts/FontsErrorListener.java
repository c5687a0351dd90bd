package app.fonts;

import app.request.ConfigUpdateListenerHolder;
import app.request.RequestError;

/**
 * Failures are only logged; nothing retries the request or changes state.
 */
public final class FontsErrorListener implements ConfigUpdateListenerHolder.ErrorListener<RequestError> {
    @Override
    public final void onErrorResponse(RequestError error) {
        error.printStackTrace();
    }
}
