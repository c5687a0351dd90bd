// Stand-in for com.google.mlkit.vision.text.TextRecognition (ML Kit text recognition, whose engine
// is an Android-only native library): the client hands the image to Tesseract through tess4j.
package com.google.mlkit.vision.text;

public class TextRecognition {
    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TesseractTextRecognizer();
    }
}
