package app.scan;

import java.util.ArrayList;

/** Told when a scan (camera capture) is done: the pictures taken and the files they were saved to. */
public interface ScanResultListener {
    void onScanResult(boolean isBackCamera, ArrayList bitmaps, ArrayList paths);
}
