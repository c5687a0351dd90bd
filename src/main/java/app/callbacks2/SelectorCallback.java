/*
 * Implements Function1 callbacks for several screens, with the selector fixed at construction
 * choosing how p1 and owner are cast and what is done. Most cases push a result into the owner:
 * detected barcodes become one bottom-sheet dialog each, recognised text fills a title field or
 * OCR output, chosen page ranges rebuild a RecyclerView adapter, and a rotation angle reloads a
 * preview through Glide. The default case returns a MediatorLiveData that maps
 * FontViewModel.enabledState through ActivityUpdateHandler with selector 7 and the given Boolean.
 * The class keeps no state besides its two final fields.
 */
package app.callbacks2;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.TextProcessorActivity;
import com.solmerel.signature.Languages.LanguagesActivity;
import com.solmerel.signature.NewUI.ImageOcrActivity;
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.PDFTOOL.RotatePDFPagesActivity;
import com.solmerel.signature.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.divider.MaterialDivider;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.text.Text;
import com.raed.rasmview.RasmView;

import java.util.List;

import app.common.ActivityHelper;
import app.dialogs.DialogDismissListener;
import app.dialogs.DispatchingClickListener;
import app.gestures.ZoomGestureState;
import app.pages.RotateTransform;
import app.pdf.pages.PageRangeAdapter;
import app.settings.SettingsFragment;
import app.ui.binding.ImageOcrBinding;
import app.ui.binding.PageRangeSplitBinding;
import cydevan.FontViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Unit;

public final class SelectorCallback implements Function1 {
    /**
     * Values 0 to 8 have their own cases, and any other value takes the FontViewModel default
     * branch.
     */
    public final int selector;
    /**
     * Must match the chosen case, e.g. a DocumentScanActivity for 0, a LanguagesActivity for 4 or
     * a FontViewModel for the default. A mismatch throws ClassCastException.
     */
    public final Object owner;

    public SelectorCallback(int selector, Object obj) {
        this.selector = selector;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (selector) {
            case 0: {
                List barcodes = (List) p1;
                final DocumentScanActivity.DocumentType type = DocumentScanActivity.currentDocumentType;
                final DocumentScanActivity owner = (DocumentScanActivity) this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");

                // One result sheet per detected barcode
                for (final Barcode barcode : (List<Barcode>) barcodes) {
                    // A null element in the list throws NullPointerException and stops the loop,
                    // so later barcodes get no dialog.
                    Intrinsics.checkNotNull(barcode);
                    BottomSheetDialog dialog = new BottomSheetDialog(owner);
                    dialog.setContentView(R.layout.barcode_dialog);
                    // findViewById on the dialog may return null if the layout lacks an id, which
                    // is why every view below is null-checked.
                    final LinearLayout copyButton = dialog.findViewById(R.id.copy);
                    final MaterialDivider divider = dialog.findViewById(R.id.divider);

                    final TextView type_textView = dialog.findViewById(R.id.bar_code_type);
                    Barcode source = barcode;

                    if (type_textView != null) {
                        // Value types other than phone, text, URL and Wi-Fi are labelled "Qr
                        // Code", with copy and divider hidden. Only URL makes them visible again;
                        // phone, text and Wi-Fi keep the layout's own visibility.
                        switch (source.getValueType()) {
                            default:
                                type_textView.setText("Qr Code");
                                if (copyButton != null) {
                                    copyButton.setVisibility(View.GONE);
                                }
                                if (divider != null) {
                                    divider.setVisibility(View.GONE);
                                }
                                break;
                            case Barcode.TYPE_PHONE:
                                type_textView.setText("Phone");
                                break;
                            case Barcode.TYPE_TEXT:
                                type_textView.setText("Text");
                                break;
                            case Barcode.TYPE_URL:
                                type_textView.setText("Url");
                                if (copyButton != null) {
                                    copyButton.setVisibility(View.VISIBLE);
                                }
                                if (divider != null) {
                                    divider.setVisibility(View.VISIBLE);
                                }
                                break;
                            case Barcode.TYPE_WIFI:
                                type_textView.setText("Wifi");
                                break;
                        }
                    }

                    final TextView value_textView = dialog.findViewById(R.id.bar_code_value);
                    if (value_textView != null) {
                        switch (source.getValueType()) {
                            default:
                                value_textView.setText(source.getDisplayValue());
                                break;
                            case Barcode.TYPE_PHONE:
                                Barcode.Phone phone = source.getPhone();
                                String number;
                                String type1;
                                Integer phoneType = phone != null ? phone.getType() : null;
                                // A phone barcode without phone data throws NullPointerException
                                // here, which also skips the dialogs for the remaining barcodes.
                                Intrinsics.checkNotNull(phoneType);
                                switch (phoneType) {
                                    case Barcode.Phone.TYPE_FAX:
                                        type1 = "FAX";
                                        break;
                                    case Barcode.Phone.TYPE_HOME:
                                        type1 = "HOME";
                                        break;
                                    case Barcode.Phone.TYPE_MOBILE:
                                        type1 = "MOBILE";
                                        break;
                                    case Barcode.Phone.TYPE_WORK:
                                        type1 = "WORK";
                                        break;
                                    default:
                                        type1 = "UNKNOWN";
                                        break;
                                }

                                Barcode.Phone phoneNumber = source.getPhone();
                                number = phoneNumber != null ? phoneNumber.getNumber() : null;

                                // Example: a mobile entry with number 12345 shows "Type =MOBILE"
                                // and "Number =12345" on two lines. A missing number prints as
                                // "null".
                                String text = "Type =" + type1 + "\nNumber =" + number;
                                value_textView.setText(text);
                                break;
                            case Barcode.TYPE_TEXT:
                                value_textView.setText(source.getRawValue());
                                break;
                            case Barcode.TYPE_URL:
                                Barcode.UrlBookmark bookmark = source.getUrl();
                                String title = bookmark != null ? bookmark.getTitle() : null;
                                Barcode.UrlBookmark bookmark1 = source.getUrl();
                                String url = bookmark1 != null ? bookmark1.getUrl() : null;

                                // Missing title or URL fields appear as the text "null", because
                                // string concatenation renders null that way.
                                String text1 = "Title =" + title + "\nUrl =" + url;
                                value_textView.setText(text1);
                                break;
                            case Barcode.TYPE_WIFI:
                                Barcode.WiFi wifi = source.getWifi();
                                String ssid = wifi != null ? wifi.getSsid() : null;
                                Barcode.WiFi wifi1 = source.getWifi();
                                String password = wifi1 != null ? wifi1.getPassword() : null;

                                // The same applies to Wi-Fi: an absent SSID or password is shown
                                // as "null".
                                String text2 = "SSID =" + ssid + "\nPassword =" + password;

                                value_textView.setText(text2);
                                break;
                        }
                    }


                    final LinearLayout saveButton = dialog.findViewById(R.id.open);
                    if (saveButton != null) {
                        // The open and share buttons use BarcodeActionListener with selectors 0
                        // and 1, and each receives this barcode and this dialog.
                        saveButton.setOnClickListener(new BarcodeActionListener(owner, barcode, dialog, 0));
                    }

                    if (copyButton != null) {
                        copyButton.setOnClickListener(new DispatchingClickListener(1, owner, barcode, dialog));
                    }

                    final LinearLayout shareButton = dialog.findViewById(R.id.share);
                    if (shareButton != null) {
                        shareButton.setOnClickListener(new BarcodeActionListener(owner, barcode, dialog, 1));
                    }

                    final LinearLayout deleteButton = dialog.findViewById(R.id.done);
                    if (deleteButton != null) {
                        // The done button gets DialogDismissListener with selector 2 for this
                        // dialog.
                        deleteButton.setOnClickListener(new DialogDismissListener(dialog, 2));
                    }

                    // Each iteration shows its own dialog, so several barcodes produce several
                    // dialogs opened in list order.
                    dialog.show();
                }

                if (barcodes.isEmpty()) {
                    // runOnUiThread runs the ScanHintRunnable at once when already on the main
                    // thread and posts it otherwise. This happens only for an empty barcode list.
                    owner.runOnUiThread(new ScanHintRunnable(owner, 1));
                }

                return Unit.INSTANCE;
            }

            case 1: {
                Text text = (Text) p1;
                int i = TextProcessorActivity.DEFAULT_VALUE;
                TextProcessorActivity owner1 = (TextProcessorActivity) this.owner;
                Intrinsics.checkNotNullParameter(owner1, "this$0");

                ((LottieAnimationView) owner1.getBinding().thirdOption).setVisibility(View.GONE);
                ((PhotoView) owner1.getBinding().secondOption).setVisibility(View.GONE);


                ((EditText) owner1.getBinding().titleView).setVisibility(View.VISIBLE);
                ((PhotoView) owner1.getBinding().secondOption).setVisibility(View.GONE);
                String str = text.getText();
                Intrinsics.checkNotNullExpressionValue(str, "getText(...)");
                // Empty recognised text leaves the title field's previous content unchanged,
                // although the field is still made visible.
                if (str.length() > 0) {
                    ((EditText) owner1.getBinding().titleView).setText(text.getText());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ((Boolean) p1).booleanValue();
                int i2 = RasmView.r;
                RasmView owner2 = (RasmView) this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");

                owner2.i.getClass();
                owner2.m = Q1.t_2.p(owner2.a);
                // invalidate() schedules a redraw after the assignment above.
                owner2.invalidate();
                return Unit.INSTANCE;
            }
            case 3: {
                ((Float) p1).floatValue();
                Intrinsics.checkNotNullParameter((ZoomGestureState) this.owner, "this$0");

                return Unit.INSTANCE;
            }
            case 4: {
                int pos = (Integer) p1;
                LanguagesActivity owner3 = (LanguagesActivity) this.owner;
                Intrinsics.checkNotNullParameter(owner3, "this$0");

                // Only the chosen position is stored; nothing else is refreshed here.
                owner3.selectedLanguagePos = pos;
                return Unit.INSTANCE;
            }
            case 5: {
                Text text1 = (Text) p1;
                int i3 = ImageOcrActivity.DEFAULT_RESULT_CODE;
                ImageOcrActivity owner4 = (ImageOcrActivity) this.owner;
                Intrinsics.checkNotNullParameter(owner4, "this$0");

                ImageOcrBinding imageOcrBinding = owner4.getBinding();
                // Replaces the OCR result view's text with the full recognised text.
                imageOcrBinding.ocrResultText.setText(text1.getText());

                return Unit.INSTANCE;
            }
            case 6: {
                String str3 = (String) p1;

                SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                // Uses the fragment's context field and the same showMessage helper as
                // SettingMainActivity. This case returns null rather than Unit.
                ActivityHelper.showMessage(settingsFragment.context, str3, settingsFragment.getString(R.string.google_ads_id));
                return null;
            }
            case 7: {
                List ranges = (List) p1;
                int i4 = SplitPdfPagesActivity.INITIAL_INDEX;
                SplitPdfPagesActivity owner5 = (SplitPdfPagesActivity) this.owner;
                Intrinsics.checkNotNullParameter(owner5, "this$0");
                Intrinsics.checkNotNullParameter(ranges, "ranges");

                // The ranges are stored on the activity before the adapter is built over the same
                // list.
                owner5.setPageRanges(ranges);
                Uri uri = owner5.getFileUri();
                // Without a file Uri the adapter is null, and setAdapter(null) below clears the
                // list on screen.
                PageRangeAdapter adapter = uri != null ? new PageRangeAdapter(ranges, owner5, uri, owner5.getPdfPassword()) : null;
                PageRangeSplitBinding binding = owner5.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.recyclerView.setAdapter(adapter);
                return Unit.INSTANCE;
            }
            case 8: {
                Integer angle = (Integer) p1;
                RotatePDFPagesActivity owner6 = (RotatePDFPagesActivity) this.owner;
                Intrinsics.checkNotNullParameter(owner6, "this$0");

                RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(owner6)
                        .load(owner6.getPreviewBitmap()).transform(new RotateTransform(angle.intValue()))).override(300, 300);
                ImageView pdfView = owner6.imageView;
                if (pdfView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                    throw null;
                }
                requestBuilder.into(pdfView);
                return Unit.INSTANCE;
            }

            default: {
                Boolean flag = (Boolean) p1;
                FontViewModel viewModel = (FontViewModel) this.owner;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");

                // Maps the source LiveData through ActivityUpdateHandler(7, flag)
                LiveData source = viewModel.enabledState;
                ActivityUpdateHandler mapper = new ActivityUpdateHandler(7, flag);
                Intrinsics.checkNotNullParameter(source, "<this>");
                MediatorLiveData result;
                // When source already holds a value, the result is seeded with the mapped
                // current value. Otherwise it starts with no value until the source emits.
                if (source.isInitialized()) {
                    // Example: source holds false and flag is true, so the result starts as false;
                    // with flag false it would start as true.
                    result = new MediatorLiveData<>(mapper.invoke(source.getValue()));
                } else {
                    result = new MediatorLiveData<>();
                }
                // Each later emission of the source is mapped and set on the result.
                // MediatorLiveData observes its sources only while it has active observers itself.
                androidx.lifecycle.Observer mapFunction = value -> result.setValue(mapper.invoke(value));
                result.addSource(source, mapFunction);
                // The MediatorLiveData is returned as Object, so callers cast it to LiveData.
                return result;
            }
        }
    }
}
