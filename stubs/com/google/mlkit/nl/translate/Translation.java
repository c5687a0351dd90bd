// Stand-in for com.google.mlkit.nl.translate.Translation (ML Kit Translate, not served): gives the
// stand-in translator, which returns the text unchanged.
package com.google.mlkit.nl.translate;

public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator.Unchanged();
    }
}
