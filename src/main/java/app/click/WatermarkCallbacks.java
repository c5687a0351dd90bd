/*
 * Handles two events for a PdfWatermarkActivity1: a toolbar menu click and an activity result
 * carrying an image Uri. One menu item id launches a StampSelectListener coroutine on the main
 * dispatcher, and every click reports handled. For a picked image, it loads a bitmap as the
 * activity's stampBitmap, shows the Uri in the crop view, sets a label and refreshes the watermark
 * preview.
 */
package app.click;

import app.ui.binding.SettingsLayoutViews;
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1;
import androidx.activity.result.ActivityResultCallback;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class WatermarkCallbacks implements ActivityResultCallback, Toolbar.OnMenuItemClickListener {
	public final PdfWatermarkActivity1 activity;

	public WatermarkCallbacks(PdfWatermarkActivity1 pdfWatermarkActivity1) {
		this.activity = pdfWatermarkActivity1;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		int i = PdfWatermarkActivity1.defaultMode;
		PdfWatermarkActivity1 activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// Other item ids do nothing, yet still return true.
		if (menuItem.getItemId() == 2131363966) {
			BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StampSelectListener(activity, null));
		}
		return true;
	}

	@Override
	public final void onActivityResult(Object obj) {
		Bitmap createBitmap;
		Uri uri = (Uri) obj;
		int i = PdfWatermarkActivity1.defaultMode;
		PdfWatermarkActivity1 activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// A null Uri leaves the stamp and views unchanged.
		if (uri != null) {
			String type = activity.getContentResolver().getType(uri);
			// A null MIME type takes the plain-load branch.
			if (type != null && type.equals("image/png")) {
				Bitmap loadBitmap = BitmapLoader.loadBitmap(activity, uri);
				// If loading fails, stampBitmap becomes null, but the views are still updated from
				// the Uri.
				if (loadBitmap == null) {
					createBitmap = null;
				} else {
					createBitmap = Bitmap.createBitmap(loadBitmap.getWidth(), loadBitmap.getHeight(), Bitmap.Config.ARGB_8888);
					Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
					Canvas canvas = new Canvas(createBitmap);
					// -1 is opaque white. It is painted before the PNG, so transparent pixels come
					// out white in the stamp.
					canvas.drawColor(-1);
					canvas.drawBitmap(loadBitmap, 0.0f, 0.0f, null);
				}
			} else {
				createBitmap = BitmapLoader.loadBitmap(activity, uri);
			}
			// stampBitmap is assigned before binding is checked. A missing binding therefore
			// throws after the stamp has already changed.
			activity.stampBitmap = createBitmap;
			SettingsLayoutViews settingsLayoutViews = activity.binding;
			if (settingsLayoutViews != null) {
				settingsLayoutViews.cropImage.setImageURI(uri);
				SettingsLayoutViews settingsLayoutViews2 = activity.binding;
				if (settingsLayoutViews2 != null) {
					settingsLayoutViews2.widthLabel.setText(activity.getString(2131951841));
					// Runs only after the crop image and label have both been updated, so the
					// preview sees the new stamp.
					PdfWatermarkActivity1.updateWatermarkPreview(activity);
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
		}
	}
}
