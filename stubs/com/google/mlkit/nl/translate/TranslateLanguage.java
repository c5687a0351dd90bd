// Stand-in for com.google.mlkit.nl.translate.TranslateLanguage (ML Kit Translate, not served):
// the language codes the app names.
package com.google.mlkit.nl.translate;

public final class TranslateLanguage {
    public static final String ARABIC = "ar";
    public static final String ENGLISH = "en";
    public static final String FRENCH = "fr";
    public static final String GERMAN = "de";
    public static final String JAPANESE = "ja";
    public static final String RUSSIAN = "ru";

    private TranslateLanguage() {
    }
}
