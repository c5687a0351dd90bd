// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanning (ML Kit barcode scanning, whose
// engine is an Android-only native library): the client hands the image to ZXing
// (com.google.zxing:core), which does the decoding.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    public static BarcodeScanner getClient() {
        return new ZxingBarcodeScanner();
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner();
    }
}
