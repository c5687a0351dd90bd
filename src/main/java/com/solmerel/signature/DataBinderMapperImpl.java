/*
 * Maps layout ids to ViewDataBinding classes for the androidx data binding framework.
 * getDataBinder first turns the incoming layoutId into a small local constant through LAYOUT_IDS.
 * It then checks the root view's tag against the tag string or strings expected for that layout
 * and builds the matching binding; an unknown id yields null and a known id with a wrong tag
 * throws. getLayoutId works the other way, from a tag string to a layout id through
 * LayoutTags.TAGS, and collectDependencies adds the base adapters mapper. The tables must stay in
 * step: an id in TAGS without a LAYOUT_IDS entry and a switch case gets null from getDataBinder.
 */
package com.solmerel.signature;

import app.ui.binding.AdBannerLayoutBinding;
import app.ui.binding.BrightnessDialogBinding;
import app.ui.binding.CardImageItemBindingImpl;
import app.ui.binding.CardItemBinding;
import app.ui.binding.ChangesDialogBinding;
import app.ui.binding.ColorSelectionItemBindingImpl;
import app.ui.binding.CropImageBindingImpl;
import app.ui.binding.DisplaySelectedImageBindingImpl;
import app.ui.binding.FilterContainerBindingImpl;
import app.ui.binding.FilterImageBinding;
import app.ui.binding.FilterItemBindingImpl;
import app.ui.binding.ImageContainerBindingImpl;
import app.ui.binding.LinearContainerBindingImpl;
import app.ui.binding.MainLayoutBindingImpl;
import app.ui.binding.PagerImageBindingImpl;
import app.ui.binding.PdfEditorBinding;
import app.ui.binding.PhotoEditorLayoutBinding;
import app.ui.binding.ProgressAdItemBinding;
import app.ui.binding.ProgressContainerBindingImpl;
import app.ui.binding.ScanLayoutBinding;
import app.ui.binding.ScannerBindingImpl;
import app.ui.binding.ScannerBindingImplV2;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import view.pager.ResultHelpers;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
	 * getDataBinder treats 0 as not handled.
	 */
	private static final int LAYOUT_ACTIVITYCAMERA = 1;
	private static final int LAYOUT_ACTIVITYCROPDOCUMENT1 = 2;
	private static final int LAYOUT_ACTIVITYCROPDOCUMENT2 = 3;
	private static final int LAYOUT_ACTIVITYCROPSIGNATURE = 4;
	private static final int LAYOUT_ACTIVITYDISPLAYSELECTEDIMAGE = 5;
	private static final int LAYOUT_ACTIVITYDOC2PDF = 6;
	private static final int LAYOUT_ACTIVITYFILTER = 7;
	private static final int LAYOUT_ACTIVITYFILTERIMAGE = 8;
	private static final int LAYOUT_ACTIVITYIMAGEOCR = 9;
	private static final int LAYOUT_ACTIVITYORGANIZEPDF = 10;
	private static final int LAYOUT_ACTIVITYPAINT = 11;
	private static final int LAYOUT_ACTIVITYPDF2DOC = 12;
	private static final int LAYOUT_ACTIVITYPDFOCR = 13;
	private static final int LAYOUT_ACTIVITYSUBSCRIBE = 14;
	private static final int LAYOUT_DIALOGBRIGHTNESS = 15;
	private static final int LAYOUT_DIALOGCHANGES = 16;
	private static final int LAYOUT_DOCUMENTVIEWER = 17;
	private static final int LAYOUT_ITEMCOLORSELECTION = 18;
	private static final int LAYOUT_ITEMFILTER = 19;
	private static final int LAYOUT_PAGERIMAGE = 20;
	private static final int LAYOUT_ROWITEMFILTER = 21;

	/**
	 * Keyed by the layoutId values that getDataBinder receives; the same ids appear as values in
	 * LayoutTags.TAGS. The initial capacity of 21 equals the number of entries put below.
	 */
	public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(21);

	static {
		LAYOUT_IDS.put(2131558432, LAYOUT_ACTIVITYCAMERA);
		LAYOUT_IDS.put(2131558435, LAYOUT_ACTIVITYCROPDOCUMENT1);
		LAYOUT_IDS.put(2131558436, LAYOUT_ACTIVITYCROPDOCUMENT2);
		LAYOUT_IDS.put(2131558437, LAYOUT_ACTIVITYCROPSIGNATURE);
		LAYOUT_IDS.put(2131558439, LAYOUT_ACTIVITYDISPLAYSELECTEDIMAGE);
		LAYOUT_IDS.put(2131558440, LAYOUT_ACTIVITYDOC2PDF);
		LAYOUT_IDS.put(2131558452, LAYOUT_ACTIVITYFILTER);
		LAYOUT_IDS.put(2131558453, LAYOUT_ACTIVITYFILTERIMAGE);
		LAYOUT_IDS.put(2131558463, LAYOUT_ACTIVITYIMAGEOCR);
		LAYOUT_IDS.put(2131558481, LAYOUT_ACTIVITYORGANIZEPDF);
		LAYOUT_IDS.put(2131558483, LAYOUT_ACTIVITYPAINT);
		LAYOUT_IDS.put(2131558484, LAYOUT_ACTIVITYPDF2DOC);
		LAYOUT_IDS.put(2131558487, LAYOUT_ACTIVITYPDFOCR);
		LAYOUT_IDS.put(2131558517, LAYOUT_ACTIVITYSUBSCRIBE);
		LAYOUT_IDS.put(2131558631, LAYOUT_DIALOGBRIGHTNESS);
		LAYOUT_IDS.put(2131558635, LAYOUT_DIALOGCHANGES);
		LAYOUT_IDS.put(2131558656, LAYOUT_DOCUMENTVIEWER);
		LAYOUT_IDS.put(2131558733, LAYOUT_ITEMCOLORSELECTION);
		LAYOUT_IDS.put(2131558735, LAYOUT_ITEMFILTER);
		LAYOUT_IDS.put(2131558897, LAYOUT_PAGERIMAGE);
		LAYOUT_IDS.put(2131558927, LAYOUT_ROWITEMFILTER);
	}

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		List<DataBinderMapper> result =
				new ArrayList<DataBinderMapper>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// For example a layoutId of 2131558432 becomes LAYOUT_ACTIVITYCAMERA (1); an id not in the
		// table becomes 0, and the method returns null without reading the tag.
		int localizedLayoutId = LAYOUT_IDS.get(layoutId);
		if (localizedLayoutId > 0) {
			final Object tag = view.getTag();
			// A known layout must come with a tag, because the tag decides which binding class is
			// built.
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch (localizedLayoutId) {
				// activity_camera is the only layout that accepts two tags: the layout/ variant
				// builds ScannerBindingImpl and the layout-land/ variant builds
				// ScannerBindingImplV2.
				case LAYOUT_ACTIVITYCAMERA: {
					if ("layout/activity_camera_0".equals(tag)) {
						return new ScannerBindingImpl(component, view);
					}
					if ("layout-land/activity_camera_0".equals(tag)) {
						return new ScannerBindingImplV2(component, view);
					}
					// Passes the received tag and a message prefix to ResultHelpers.appendObject
					// to build the exception text.
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_camera is invalid. Received: "));
				}
				// Each case from here on accepts exactly one tag string and throws
				// IllegalArgumentException for anything else, including a tag that belongs to
				// another layout.
				case LAYOUT_ACTIVITYCROPDOCUMENT1: {
					if ("layout/activity_crop_document1_0".equals(tag)) {
						return new CropImageBindingImpl(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_crop_document1 is invalid. Received: "));
				}
				case LAYOUT_ACTIVITYCROPDOCUMENT2: {
					if ("layout/activity_crop_document2_0".equals(tag)) {
						return new LinearContainerBindingImpl(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_crop_document2 is invalid. Received: "));
				}
				case LAYOUT_ACTIVITYCROPSIGNATURE: {
					if ("layout/activity_crop_signature_0".equals(tag)) {
						return new ImageContainerBindingImpl(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_crop_signature is invalid. Received: "));
				}
				case LAYOUT_ACTIVITYDISPLAYSELECTEDIMAGE: {
					if ("layout/activity_display_selected_image_0".equals(tag)) {
						return new DisplaySelectedImageBindingImpl(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_display_selected_image is invalid. Received: "));
				}
				case LAYOUT_ACTIVITYDOC2PDF: {
					if ("layout/activity_doc_2_pdf_0".equals(tag)) {
						return new ProgressContainerBindingImpl(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_doc_2_pdf is invalid. Received: "));
				}
				case LAYOUT_ACTIVITYFILTER: {
					if ("layout/activity_filter_0".equals(tag)) {
						return new FilterContainerBindingImpl(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_filter is invalid. Received: "));
				}
				case LAYOUT_ACTIVITYFILTERIMAGE: {
					if ("layout/activity_filter_image_0".equals(tag)) {
						return new FilterImageBinding(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_filter_image is invalid. Received: "));
				}
				case LAYOUT_ACTIVITYIMAGEOCR: {
					if ("layout/activity_image_ocr_0".equals(tag)) {
						return new AdBannerLayoutBinding(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_image_ocr is invalid. Received: "));
				}
				case LAYOUT_ACTIVITYORGANIZEPDF: {
					if ("layout/activity_organize_pdf_0".equals(tag)) {
						return new ScanLayoutBinding(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_organize_pdf is invalid. Received: "));
				}
				case LAYOUT_ACTIVITYPAINT: {
					if ("layout/activity_paint_0".equals(tag)) {
						return new PhotoEditorLayoutBinding(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_paint is invalid. Received: "));
				}
				case LAYOUT_ACTIVITYPDF2DOC: {
					if ("layout/activity_pdf2_doc_0".equals(tag)) {
						return new ProgressAdItemBinding(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_pdf2_doc is invalid. Received: "));
				}
				case LAYOUT_ACTIVITYPDFOCR: {
					if ("layout/activity_pdf_ocr_0".equals(tag)) {
						return new PdfEditorBinding(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_pdf_ocr is invalid. Received: "));
				}
				case LAYOUT_ACTIVITYSUBSCRIBE: {
					if ("layout/activity_subscribe_0".equals(tag)) {
						return new CardItemBinding(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for activity_subscribe is invalid. Received: "));
				}
				case LAYOUT_DIALOGBRIGHTNESS: {
					if ("layout/dialog_brightness_0".equals(tag)) {
						return new BrightnessDialogBinding(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for dialog_brightness is invalid. Received: "));
				}
				case LAYOUT_DIALOGCHANGES: {
					if ("layout/dialog_changes_0".equals(tag)) {
						return new ChangesDialogBinding(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for dialog_changes is invalid. Received: "));
				}
				case LAYOUT_DOCUMENTVIEWER: {
					if ("layout/document_viewer_0".equals(tag)) {
						return new MainLayoutBindingImpl(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for document_viewer is invalid. Received: "));
				}
				case LAYOUT_ITEMCOLORSELECTION: {
					if ("layout/item_color_selection_0".equals(tag)) {
						return new ColorSelectionItemBindingImpl(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for item_color_selection is invalid. Received: "));
				}
				case LAYOUT_ITEMFILTER: {
					if ("layout/item_filter_0".equals(tag)) {
						return new FilterItemBindingImpl(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for item_filter is invalid. Received: "));
				}
				case LAYOUT_PAGERIMAGE: {
					if ("layout/pager_image_0".equals(tag)) {
						return new PagerImageBindingImpl(component, view);
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for pager_image is invalid. Received: "));
				}
				case LAYOUT_ROWITEMFILTER: {
					if ("layout/row_item_filter_0".equals(tag)) {
						// Map the card and image child views, tag the root and request the initial bind
						Object[] boundViews = ViewDataBinding.mapBindings(component, view, 2, null, CardImageItemBindingImpl.viewIdMap);
						// mapBindings filled a two-slot array using
						// CardImageItemBindingImpl.viewIdMap; slot 0 is cast to MaterialCardView
						// and slot 1 to ImageView, so a different slot order in that map would
						// make these casts fail.
						CardImageItemBindingImpl rowBinding = new CardImageItemBindingImpl(component, view,
								(MaterialCardView) boundViews[0], (ImageView) boundViews[1]);
						// -1L sets every dirty bit while the binding is being wired. Under the
						// binding's own monitor it is then replaced by 1L, so only bit 0 is
						// pending when the first rebind is requested.
						rowBinding.dirtyFlags = -1L;
						rowBinding.card.setTag("layout/row_item_filter_0");
						// Stores the binding on the root view under a fixed key, where view.getTag
						// with the same key returns it.
						view.setTag(2131362492, rowBinding);
						synchronized (rowBinding) {
							rowBinding.dirtyFlags = 1L;
						}
						// Requested only after dirtyFlags is set, so the rebind sees the pending
						// bit.
						rowBinding.requestRebind();
						return rowBinding;
					}
					throw new IllegalArgumentException(ResultHelpers.appendObject(tag, "The tag for row_item_filter is invalid. Received: "));
				}
			}
		}
		// Reached only when layoutId is not in LAYOUT_IDS, because every one of the 21 cases
		// either returns a binding or throws.
		return null;
	}

	/**
	 * For a known layout this checks only that the first view has a tag; it returns null for every
	 * input.
	 */
	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// An empty array returns before the lookup, so views[0] is never read past the end.
		if (views.length == 0) {
			return null;
		}
		int localizedLayoutId = LAYOUT_IDS.get(layoutId);
		if (localizedLayoutId > 0) {
			final Object tag = views[0].getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	/**
	 * Reverse lookup from a tag string to its layout id; a null or unknown tag gives 0.
	 */
	@Override
	public final int getLayoutId(String tag) {
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = LayoutTags.TAGS.get(tag);
		// HashMap.get returns null for a missing tag, and unboxing that null straight into an int
		// would throw NullPointerException, hence the check.
		return tmpVal == null ? 0 : tmpVal;
	}

	/**
	 * Holds 22 tags for 21 layouts, because activity_camera has two tags that share one id. The 22
	 * passed to HashMap is only its initial capacity.
	 */
	public static final class LayoutTags {
		public static final HashMap<String, Integer> TAGS = new HashMap<String, Integer>(22);

		static {
			TAGS.put("layout/activity_camera_0", 2131558432);
			// Same id as the line above, so getLayoutId gives one id for both camera tags, and
			// getDataBinder tells them apart by the tag itself.
			TAGS.put("layout-land/activity_camera_0", 2131558432);
			TAGS.put("layout/activity_crop_document1_0", 2131558435);
			TAGS.put("layout/activity_crop_document2_0", 2131558436);
			TAGS.put("layout/activity_crop_signature_0", 2131558437);
			TAGS.put("layout/activity_display_selected_image_0", 2131558439);
			TAGS.put("layout/activity_doc_2_pdf_0", 2131558440);
			TAGS.put("layout/activity_filter_0", 2131558452);
			TAGS.put("layout/activity_filter_image_0", 2131558453);
			TAGS.put("layout/activity_image_ocr_0", 2131558463);
			TAGS.put("layout/activity_organize_pdf_0", 2131558481);
			TAGS.put("layout/activity_paint_0", 2131558483);
			TAGS.put("layout/activity_pdf2_doc_0", 2131558484);
			TAGS.put("layout/activity_pdf_ocr_0", 2131558487);
			TAGS.put("layout/activity_subscribe_0", 2131558517);
			TAGS.put("layout/dialog_brightness_0", 2131558631);
			TAGS.put("layout/dialog_changes_0", 2131558635);
			TAGS.put("layout/document_viewer_0", 2131558656);
			TAGS.put("layout/item_color_selection_0", 2131558733);
			TAGS.put("layout/item_filter_0", 2131558735);
			TAGS.put("layout/pager_image_0", 2131558897);
			TAGS.put("layout/row_item_filter_0", 2131558927);
		}
	}
}
