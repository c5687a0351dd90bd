package com.solmerel.signature.FontsFromServer.models;

import java.util.ArrayList;

/**
 * The payload of the font server's list answer.
 */
public class Response {
    public ArrayList<Font> fonts;

    @Override
    public String toString() {
        return "Response{fonts=" + fonts + "}";
    }
}
