// Part of the stand-in for ML Kit barcode scanning: decodes the InputImage's bitmap with ZXing
// and reports each code as an ML Kit Barcode.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.MultiFormatReader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Turns an InputImage into Barcode objects: process hands the bitmap to decode, which turns its
 * pixels into a ZXing luminance source, reads every code it finds with TRY_HARDER, and wraps each
 * ZXing Result in a ZxingSource whose accessors map ZXing's formats and parsed content onto ML
 * Kit's constants and value classes.
 */
final class ZxingBarcodeScanner implements BarcodeScanner {

    @Override
    public Task<List<Barcode>> process(InputImage image) {
        try {
            // The image's rotation is not applied, and decoding runs on the calling thread, so the
            // task is already finished when it is returned; ML Kit instead honours rotationDegrees
            // and decodes in the background.
            return Tasks.forResult(decode(image.getBitmapInternal()));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public void close() {
    }

    static List<Barcode> decode(Bitmap bitmap) {
        List<Barcode> barcodes = new ArrayList<>();
        if (bitmap == null) {
            return barcodes;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary, hints)) {
                barcodes.add(new Barcode(new ZxingSource(result)));
            }
        } catch (NotFoundException e) {
            // no code in the picture: an empty list, as ML Kit gives
        }
        return barcodes;
    }

    /** One decoded code seen through ML Kit's Barcode accessors. */
    private static final class ZxingSource implements BarcodeSource {
        private final Result result;
        private final ParsedResult parsed;

        ZxingSource(Result result) {
            this.result = result;
            this.parsed = ResultParser.parseResult(result);
        }

        @Override
        public int getFormat() {
            BarcodeFormat format = result.getBarcodeFormat();
            switch (format) {
                case AZTEC: return Barcode.FORMAT_AZTEC;
                case CODABAR: return Barcode.FORMAT_CODABAR;
                case CODE_39: return Barcode.FORMAT_CODE_39;
                case CODE_93: return Barcode.FORMAT_CODE_93;
                case CODE_128: return Barcode.FORMAT_CODE_128;
                case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
                case EAN_8: return Barcode.FORMAT_EAN_8;
                case EAN_13: return Barcode.FORMAT_EAN_13;
                case ITF: return Barcode.FORMAT_ITF;
                case PDF_417: return Barcode.FORMAT_PDF417;
                case QR_CODE: return Barcode.FORMAT_QR_CODE;
                case UPC_A: return Barcode.FORMAT_UPC_A;
                case UPC_E: return Barcode.FORMAT_UPC_E;
                default: return Barcode.FORMAT_UNKNOWN;
            }
        }

        @Override
        public int getValueType() {
            switch (parsed.getType()) {
                case URI: return Barcode.TYPE_URL;
                case TEL: return Barcode.TYPE_PHONE;
                case WIFI: return Barcode.TYPE_WIFI;
                case EMAIL_ADDRESS: return Barcode.TYPE_EMAIL;
                case SMS: return Barcode.TYPE_SMS;
                case GEO: return Barcode.TYPE_GEO;
                case ISBN: return Barcode.TYPE_ISBN;
                case PRODUCT: return Barcode.TYPE_PRODUCT;
                case ADDRESSBOOK: return Barcode.TYPE_CONTACT_INFO;
                case CALENDAR: return Barcode.TYPE_CALENDAR_EVENT;
                case TEXT: return Barcode.TYPE_TEXT;
                default: return Barcode.TYPE_UNKNOWN;
            }
        }

        @Override
        public Rect getBoundingBox() {
            Point[] corners = getCornerPoints();
            if (corners == null || corners.length == 0) {
                return null;
            }
            Rect box = new Rect(corners[0].x, corners[0].y, corners[0].x, corners[0].y);
            for (Point p : corners) {
                box.union(p.x, p.y);
            }
            return box;
        }

        @Override
        public Point[] getCornerPoints() {
            ResultPoint[] points = result.getResultPoints();
            if (points == null) {
                return null;
            }
            Point[] corners = new Point[points.length];
            for (int i = 0; i < points.length; i++) {
                corners[i] = new Point(Math.round(points[i].getX()), Math.round(points[i].getY()));
            }
            return corners;
        }

        @Override
        public Barcode.UrlBookmark getUrl() {
            if (parsed instanceof URIParsedResult) {
                URIParsedResult uri = (URIParsedResult) parsed;
                return new Barcode.UrlBookmark(uri.getTitle(), uri.getURI());
            }
            return null;
        }

        @Override
        public Barcode.Phone getPhone() {
            if (parsed instanceof TelParsedResult) {
                return new Barcode.Phone(((TelParsedResult) parsed).getNumber(), Barcode.Phone.TYPE_UNKNOWN);
            }
            return null;
        }

        @Override
        public Barcode.Email getEmail() {
            if (parsed instanceof EmailAddressParsedResult) {
                EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
                String[] tos = email.getTos();
                return new Barcode.Email(Barcode.Email.TYPE_UNKNOWN, tos != null && tos.length > 0 ? tos[0] : null, email.getSubject(), email.getBody());
            }
            return null;
        }

        @Override
        public Barcode.Sms getSms() {
            if (parsed instanceof SMSParsedResult) {
                SMSParsedResult sms = (SMSParsedResult) parsed;
                String[] numbers = sms.getNumbers();
                return new Barcode.Sms(sms.getBody(), numbers != null && numbers.length > 0 ? numbers[0] : null);
            }
            return null;
        }

        @Override
        public Barcode.WiFi getWifi() {
            if (parsed instanceof WifiParsedResult) {
                WifiParsedResult wifi = (WifiParsedResult) parsed;
                String type = wifi.getNetworkEncryption();
                int encryption = "WPA".equalsIgnoreCase(type) ? Barcode.WiFi.TYPE_WPA : "WEP".equalsIgnoreCase(type) ? Barcode.WiFi.TYPE_WEP : Barcode.WiFi.TYPE_OPEN;
                return new Barcode.WiFi(wifi.getSsid(), wifi.getPassword(), encryption);
            }
            return null;
        }

        @Override
        public Barcode.GeoPoint getGeoPoint() {
            // Geo, calendar, contact and driver-licence details are always null in this stub, even
            // when getValueType reports that type, unlike ML Kit, which fills them for codes of
            // those types.
            return null;
        }

        @Override
        public Barcode.CalendarEvent getCalendarEvent() {
            return null;
        }

        @Override
        public Barcode.ContactInfo getContactInfo() {
            return null;
        }

        @Override
        public Barcode.DriverLicense getDriverLicense() {
            return null;
        }

        @Override
        public String getDisplayValue() {
            return parsed.getDisplayResult();
        }

        @Override
        public String getRawValue() {
            return result.getText();
        }

        @Override
        public byte[] getRawBytes() {
            byte[] raw = result.getRawBytes();
            return raw != null ? raw : result.getText().getBytes(StandardCharsets.UTF_8);
        }
    }
}
