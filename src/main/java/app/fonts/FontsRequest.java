/*
 * Requests one category's font list from the fonts API. The encrypted time token is sent as a
 * bearer Authorization header, with paging and ordering fields as request parameters, and the
 * reply is passed to FontsSuccessListener or FontsErrorListener.
 */
package app.fonts;

import app.network.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class FontsRequest extends StringRequest {

    public final String authToken;
    public final String categoryId;

    public FontsRequest(FontsSuccessListener fontsLoadSuccess, FontsErrorListener fontsLoadError, String auth, String cat) {
        super("https://fonts-server.example/api/fonts", fontsLoadSuccess, fontsLoadError);
        this.authToken = auth;
        this.categoryId = cat;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Builds a fresh map on each call, so the header always reflects authToken.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);
        return headers;
    }

    @Override
    public final Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        // Asks for page 0 with 500 results, so at most 500 fonts of the category come back.
        params.put("results_per_page", String.valueOf(500));
        params.put("current_page", String.valueOf(0));
        params.put("order_by", "desc");
        params.put("category_id", categoryId);

        return params;
    }
}
