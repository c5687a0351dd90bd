package com.solmerel.signature.DocumentScanner;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lowagie.text.pdf.PdfPageEventHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callbacks2.ApplyFilterClickListener;
import app.callbacks2.FilterActionListener;
import app.callbacks2.ImageAdjuster;
import app.callbacks2.SliderChangeListener;
import app.util.AppHelpers;
import databinding.ActivityApplyFilterBinding;

/**
 * The scanner's filter screen: brightness, contrast and sharpness of a cropped page, rotation,
 * then the page is saved and the scan goes on (next page, ID card preview, or back to the list).
 */
public class ApplyFilterActivity extends AppCompatActivity {

    /** The adjustment the slider changes. */
    public enum FilterType {
        BRIGHTNESS, CONTRAST, SHARPNESS
    }

    /** Page events of the PDFs written from filtered pages. */
    public static class PdfPageHandler extends PdfPageEventHelper {
    }

    public static class PdfReaderListener extends PdfPageEventHelper {
    }

    public static class PageEventHandler extends PdfPageEventHelper {
    }

    /** Slider value that leaves an adjustment unchanged. */
    public static final int DEFAULT_VALUE = 50;
    public static final int DEFAULT_FILTER = 0;

    private ActivityApplyFilterBinding binding;
    public FilterType selectedFilter = FilterType.BRIGHTNESS;
    public int brightness = DEFAULT_VALUE;
    public int contrast = DEFAULT_VALUE;
    /** Sharpness level (ImageAdjuster's first value). */
    public int saturation = DEFAULT_VALUE;
    public Bitmap originalBitmap;
    public Bitmap currentBitmap;
    public Bitmap adjustedBitmap;
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public String pdfname;
    public String path;
    public boolean displayButtonsOnStart;
    public Integer savedCounter;
    public int documentId;
    public int pageId;
    /** The preset filter last applied, the ones applied so far, and the dialog shown while one runs. */
    public AppHelpers appliedFilter;
    public final List<AppHelpers> filterHistory = new ArrayList<>();
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityApplyFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        documentId = getIntent().getIntExtra("key_document_id", 0);
        pageId = getIntent().getIntExtra("key_page_id", 0);
        SharedPreferences preferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        savedCounter = preferences.getInt("fileSavedCounter", 0);
        pdfname = "Scan " + savedCounter;

        String imagePath = getIntent().getStringExtra("path");
        if (imagePath != null) {
            originalBitmap = BitmapFactory.decodeFile(imagePath);
        }
        if (originalBitmap != null) {
            currentBitmap = createWorkingCopy(originalBitmap);
        }
        binding.imagePreview.setImageBitmap(currentBitmap);

        binding.slider.setValueFrom(1f);
        binding.slider.setValueTo(100f);
        binding.slider.setValue(DEFAULT_VALUE);
        binding.slider.setLabelFormatter(ApplyFilterActivity::formatSliderValue);
        binding.slider.addOnChangeListener(new SliderChangeListener(this, 0));

        binding.backButton.setOnClickListener(new FilterActionListener(this, 0));
        binding.resetButton.setOnClickListener(new FilterActionListener(this, 1));
        binding.contrastButton.setOnClickListener(new FilterActionListener(this, 2));
        binding.doneButton.setOnClickListener(new FilterActionListener(this, 4));
        binding.brightnessButton.setOnClickListener(new ApplyFilterClickListener(this, 1));
        binding.sharpnessButton.setOnClickListener(new ApplyFilterClickListener(this, 2));
        binding.rotateButton.setOnClickListener(new ApplyFilterClickListener(this, 3));
    }

    public ActivityApplyFilterBinding getBinding() {
        return binding;
    }

    /** The page as it will be saved: the working image, with the levels applied once the slider was moved. */
    public Bitmap getBitmap() {
        if (adjustedBitmap == null || currentBitmap == null) {
            return currentBitmap;
        }
        return convertBitmap(ImageAdjuster.INSTANCE.applyAdjustments(currentBitmap, saturation, contrast, brightness));
    }

    /** The image the slider adjustments start from. */
    public Bitmap getSourceBitmap() {
        return currentBitmap;
    }

    public static String formatSliderValue(float value) {
        return String.valueOf((int) value);
    }

    public static String formatValue(float value) {
        return String.format(Locale.getDefault(), "%d", (int) value);
    }

    public static Bitmap createWorkingCopy(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static Bitmap convertBitmap(Bitmap bitmap) {
        return bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Back to the picture as loaded; adjustments are dropped. */
    public void resetFilters() {
        adjustedBitmap = null;
        if (originalBitmap != null) {
            currentBitmap = createWorkingCopy(originalBitmap);
        }
        binding.imagePreview.setImageBitmap(currentBitmap);
    }

    /** Puts the slider on the level of the selected adjustment. */
    public void updateSliders() {
        binding.slider.setValue(levelOf(selectedFilter));
        binding.valueText.setText(formatValue(levelOf(selectedFilter)));
    }

    private int levelOf(FilterType type) {
        switch (type) {
            case CONTRAST:
                return contrast;
            case SHARPNESS:
                return saturation;
            default:
                return brightness;
        }
    }

    /** Shows the working image with the three levels applied, the slider on the selected one. */
    public void applyCurrentFilter() {
        updateSliders();
        if (currentBitmap == null) {
            return;
        }
        adjustedBitmap = convertBitmap(ImageAdjuster.INSTANCE.applyAdjustments(currentBitmap, saturation, contrast, brightness));
        binding.imagePreview.setImageBitmap(adjustedBitmap);
    }

    public void applyFilters() {
        applyCurrentFilter();
    }

    /** Writes the page image as JPEG over the file at path. */
    public void saveFilteredImage(String path, Bitmap bitmap) throws IOException {
        try (FileOutputStream stream = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }
    }
}
