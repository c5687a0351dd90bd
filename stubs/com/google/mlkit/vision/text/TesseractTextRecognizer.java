// Part of the stand-in for ML Kit text recognition: reads the InputImage's bitmap with Tesseract
// (tess4j over the system's libtesseract) and reports the text as an ML Kit Text of blocks and
// lines. The language data folder is the system property "tessdata.path", else the environment
// variable TESSDATA_PREFIX, else Debian's /usr/share/tesseract-ocr/5/tessdata.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TesseractTextRecognizer implements TextRecognizer {
    private static final String DEFAULT_TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";

    @Override
    public Task<Text> process(InputImage image) {
        try {
            return Tasks.forResult(toText(recognize(image.getBitmapInternal())));
        } catch (TesseractException | RuntimeException | LinkageError e) {
            return Tasks.forException(e instanceof Exception ? (Exception) e : new RuntimeException(e));
        }
    }

    @Override
    public void close() {
    }

    static String recognize(Bitmap bitmap) throws TesseractException {
        if (bitmap == null) {
            return "";
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        Tesseract tesseract = new Tesseract();
        String datapath = System.getProperty("tessdata.path", System.getenv("TESSDATA_PREFIX"));
        tesseract.setDatapath(datapath != null ? datapath : DEFAULT_TESSDATA);
        tesseract.setLanguage("eng");
        return tesseract.doOCR(image);
    }

    /** Paragraphs become blocks and their lines lines; the whole text joins the blocks with newlines. */
    static Text toText(String recognized) {
        List<Text.TextBlock> blocks = new ArrayList<>();
        List<String> blockTexts = new ArrayList<>();
        for (String paragraph : recognized.trim().split("\\n\\s*\\n")) {
            if (paragraph.trim().isEmpty()) {
                continue;
            }
            List<Text.Line> lines = new ArrayList<>();
            List<String> lineTexts = new ArrayList<>();
            for (String line : paragraph.split("\\n")) {
                String text = line.trim();
                if (!text.isEmpty()) {
                    lines.add(new Text.Line(text, new Rect(), Collections.emptyList(), "en", null, Collections.emptyList(), 0f, 1f));
                    lineTexts.add(text);
                }
            }
            String blockText = String.join("\n", lineTexts);
            blocks.add(new Text.TextBlock(blockText, new Rect(), Collections.emptyList(), "en", null, lines));
            blockTexts.add(blockText);
        }
        return new Text(String.join("\n", blockTexts), blocks);
    }
}
