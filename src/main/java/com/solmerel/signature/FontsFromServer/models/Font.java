package com.solmerel.signature.FontsFromServer.models;

/**
 * One font of the font server's list; slug is its file name under files/fonts and in the
 * download URL.
 */
public class Font {
    private String name;
    private String slug;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public String toString() {
        return "Font{name=" + name + ", slug=" + slug + "}";
    }
}
