/*
 * Builds the feature set of one camera through the deprecated android.hardware.Camera API, reading
 * a Camera.Parameters object that the caller has already obtained. String values from the
 * parameter lists become app enums through the shared LegacyMapper, and null lists are skipped.
 * Picture and video sizes are swapped when flip is set. Video sizes are capped by the first
 * CamcorderProfile the camera has, falling back to QUALITY_LOW.
 */
package app.camera.capabilities;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import core.CameraFeatures;

import controls.CameraFacing;
import controls.FlashMode;
import controls.HdrMode;
import controls.PictureFormat;
import controls.WhiteBalance;

import mapping.LegacyMapper;

import size.AspectRatio;
import size.Size2;

import video.AreaComparator;
import video.CamcorderProfiles;

@SuppressWarnings("deprecation")
public final class LegacyCameraCapabilities extends CameraFeatures {
	public LegacyCameraCapabilities(Camera.Parameters params, int cameraId, boolean flip) {

		// The mapper is created on first use and then shared by every later instance.
		if (LegacyMapper.instance == null) LegacyMapper.instance = new LegacyMapper();
		LegacyMapper converters = LegacyMapper.instance;


		// One CameraInfo is reused and refilled for each camera index, so facings cover every
		// camera on the device.
		Camera.CameraInfo info = new Camera.CameraInfo();
		int num = Camera.getNumberOfCameras();
		for (int i = 0; i < num; i++) {
			Camera.getCameraInfo(i, info);
			CameraFacing c = (CameraFacing) converters.lookup(info.facing, LegacyMapper.facings);
			if (c != null) facings.add(c);
		}

		List<String> wb = params.getSupportedWhiteBalance();
		if (wb != null) {
			for (String k : wb)  {
				WhiteBalance v = (WhiteBalance) converters.lookup(k, LegacyMapper.whiteBalances);
				if (v != null) whiteBalances.add(v);
			}
		}

		// OFF is always offered, whatever the device lists.
		flashModes.add(FlashMode.OFF);
		List<String> flash = params.getSupportedFlashModes();
		if (flash != null) {
			for (String k : flash) {
				FlashMode v = (FlashMode) converters.lookup(k, LegacyMapper.flashModes);
				if (v != null) flashModes.add(v);
			}
		}

		// OFF is always offered, and each known scene mode adds its HDR mode.
		hdrModes.add(HdrMode.OFF);
		List<String> hdr = params.getSupportedSceneModes();
		if (hdr != null) {
			for (String k : hdr) {
				HdrMode v = (HdrMode) converters.lookup(k, LegacyMapper.sceneModes);
				if (v != null) {
					hdrModes.add(v);
				}
			}
		}

		zoomSupported = params.isZoomSupported();
		autoFocusSupported = params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
		float exposureStep = params.getExposureCompensationStep();
		// Compensation indexes are scaled by the step, so a step of 0.5 with indexes -4..4 gives
		// -2 and 2.
		exposureCorrectionMin = exposureStep * params.getMinExposureCompensation();
		exposureCorrectionMax = exposureStep * params.getMaxExposureCompensation();
		// Support needs only one non-zero index.
		exposureCorrectionSupported = params.getMinExposureCompensation() != 0 || params.getMaxExposureCompensation() != 0;

		for (Camera.Size s : params.getSupportedPictureSizes()) {
			int width = flip ? s.height : s.width;
			int height = flip ? s.width : s.height;

			pictureSizes.add(new Size2(width, height));
			pictureAspectRatios.add(AspectRatio.of(width, height));
		}

		long maxArea = (long) Integer.MAX_VALUE * (long) Integer.MAX_VALUE;

		ArrayList<Size2> allSizes = new ArrayList();
		allSizes.addAll(CamcorderProfiles.qualityBySize.keySet());
		// Known sizes are ordered with AreaComparator against the largest long area, then tried in
		// turn until the camera has a profile for one.
		Collections.sort(allSizes, new AreaComparator(maxArea));

		CamcorderProfile matchingProfile = null;
		while (allSizes.size() > 0) {
			Size2 s = allSizes.remove(0);
			int value = (Integer) CamcorderProfiles.qualityBySize.get(s);
			if (CamcorderProfile.hasProfile(cameraId,value)) {
				matchingProfile = CamcorderProfile.get(cameraId, value);
				break;
			}
		}

		if (matchingProfile == null) {
			matchingProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
		}

		int videoPreferredWidth = matchingProfile.videoFrameWidth;
		int videoPreferredHeight = matchingProfile.videoFrameHeight;

		List<Camera.Size> videoSizes = params.getSupportedVideoSizes();
		// A null video size list means the camera records at its preview sizes, so those are
		// filtered instead.
		if (videoSizes != null) {
			for (Camera.Size s : videoSizes) {
				// Sizes are compared before flipping and must fit the profile frame in both
				// dimensions.
				if (s.width <= videoPreferredWidth && s.height <= videoPreferredHeight) {
					int width = flip ? s.height : s.width;
					int height = flip ? s.width : s.height;

					this.videoSizes.add(new Size2(width, height));
					videoAspectRatios.add(AspectRatio.of(width, height));
				}
			}
		} else {
			for (Camera.Size s : params.getSupportedPreviewSizes()) {
				if (s.width <= videoPreferredWidth && s.height <= videoPreferredHeight) {
					int width = flip ? s.height : s.width;

					int height = flip ? s.width : s.height;
					this.videoSizes.add(new Size2(width, height));
					videoAspectRatios.add(AspectRatio.of(width, height));
				}
			}
		}

		List<int[]> fpsRanges = params.getSupportedPreviewFpsRange();
		previewFrameRateMin = Float.MAX_VALUE;
		previewFrameRateMax = -Float.MAX_VALUE;
		for (int[] range : fpsRanges) {
			// The legacy API gives frame rates times 1000, so [15000, 30000] becomes 15 and 30.
			float min = range[0] / 1000.0f;
			float max = range[1] / 1000.0f;
			previewFrameRateMin = Math.min(previewFrameRateMin, min);
			previewFrameRateMax = Math.max(previewFrameRateMax, max);
		}

		pictureFormats.add(PictureFormat.JPEG);
		// Frame processing is limited to NV21, and picture output to JPEG.
		frameProcessingFormats.add(ImageFormat.NV21);
	}
}
