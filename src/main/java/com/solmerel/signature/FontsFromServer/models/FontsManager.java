package com.solmerel.signature.FontsFromServer.models;

/**
 * The font server's list answer: {"error": false, "response": {"fonts": [{"name": .., "slug": ..}]}}.
 */
public class FontsManager {
    public boolean error;
    public Response response;
}
