/*
 * Builds the feature set of one Camera2 device by reading its CameraCharacteristics in the
 * constructor and filling the collections and flags inherited from CameraFeatures. Platform
 * constants become app enums through the shared Camera2Mapper, and values the mapper does not know
 * are dropped. Picture sizes come from the requested output format, while video sizes are capped
 * by the first CamcorderProfile the camera has. Width and height are swapped when flip is set. The
 * constructor throws if the device has no stream configuration map or cannot output the requested
 * format.
 */
package app.camera.capabilities;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import core.CameraFeatures;
import core.Logger2;

import controls.CameraFacing;
import controls.FlashMode;
import controls.HdrMode;
import controls.PictureFormat;
import controls.WhiteBalance;

import mapping.Camera2Mapper;

import size.AspectRatio;
import size.Size2;

import video.AreaComparator;
import video.CamcorderProfiles;

public final class Camera2Capabilities extends CameraFeatures {
  public Camera2Capabilities(CameraManager manager, String cameraId, boolean flip, int outputFormat)
      throws CameraAccessException {

    // The mapper is created on first use and then shared by every later instance.
    if (Camera2Mapper.instance == null) Camera2Mapper.instance = new Camera2Mapper();
    Camera2Mapper converters = Camera2Mapper.instance;

    CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);

    // Facings are gathered from every camera on the device, not only cameraId, so the result shows
    // which lens directions exist at all.
    String[] cameraIdList = manager.getCameraIdList();
    for (String id : cameraIdList) {
      CameraCharacteristics other = manager.getCameraCharacteristics(id);
      Integer facing = other.get(CameraCharacteristics.LENS_FACING);
      if (facing != null) {
        CameraFacing c = (CameraFacing) converters.lookup(Camera2Mapper.facings, facing);
        if (c != null) facings.add(c);
      }
    }

    for (int awb : characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES)) {
      WhiteBalance v = (WhiteBalance) converters.lookup(Camera2Mapper.whiteBalances, awb);
      if (v != null) whiteBalances.add(v);
    }

    // OFF is always offered, even when the device has no flash unit.
    flashModes.add(FlashMode.OFF);
    Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
    if (flashAvailable != null && flashAvailable) {
      // Each auto-exposure mode is turned into the flash modes it implies: OFF and ON give OFF and
      // TORCH, the auto-flash and red-eye modes give AUTO, and always-flash gives ON.
      for (int ae : characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)) {
        // flash modes implied by each auto-exposure mode
        HashSet<FlashMode> set = new HashSet<>();
        if (ae == CameraMetadata.CONTROL_AE_MODE_OFF || ae == CameraMetadata.CONTROL_AE_MODE_ON) {
          set.add(FlashMode.OFF);
          set.add(FlashMode.TORCH);
        } else if (ae == CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH) {
          set.add(FlashMode.AUTO);
        } else if (ae == CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH) {
          set.add(FlashMode.ON);
        } else if (ae == CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE) {
          set.add(FlashMode.AUTO);
        }
        flashModes.addAll(set);
      }
    }

    // OFF is always offered, and any scene mode the mapper knows adds its HDR mode.
    hdrModes.add(HdrMode.OFF);
    int[] availableSceneModes =   characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
    for (int scene : availableSceneModes) {
      HdrMode v = (HdrMode) converters.lookup(Camera2Mapper.sceneModes, scene);
      if (v != null) hdrModes.add(v);
    }

    Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
    // Zoom counts as supported only when the maximum digital zoom exceeds 1.0; if the key is
    // missing, the inherited value stays.
    if (maxZoom != null)  zoomSupported = (maxZoom > 1.0F);

    Integer maxR_AF = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
    Integer maxR_AE = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
    Integer maxR_AWB = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
    // Any metering region for AF, AE or AWB is enough to report auto focus as supported.
    autoFocusSupported  = (maxR_AF != null && maxR_AF > 0)
        || (maxR_AE != null && maxR_AE > 0)
        || (maxR_AWB != null && maxR_AWB > 0);

    Range<Integer> ev_range =   characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
    Rational ev_step = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);

    // Both bounds are the range ends divided by the step, so a range of -2..2 with a step of 1/2
    // gives -4 and 4; a missing key or a zero step leaves the inherited bounds.
    if (ev_range != null && ev_step != null && ev_step.floatValue() != 0) {
      exposureCorrectionMin = ev_range.getLower() / ev_step.floatValue();
      exposureCorrectionMax = ev_range.getUpper() / ev_step.floatValue();

    }
    // Correction is reported only when both bounds are non-zero.
    exposureCorrectionSupported = exposureCorrectionMin != 0 && exposureCorrectionMax != 0;

    StreamConfigurationMap map = characteristics.get(
        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    if (map == null) throw new RuntimeException(
        "StreamConfigurationMap is null. Should not happen.");

    int[] formats = map.getOutputFormats();
    boolean match = false;
    for (int format: formats) {
      if (format == outputFormat) {
        match = true;
        break;
      }
    }

    if (!match) {
      // The picture format passed in must be one the device can output, otherwise construction
      // fails.
      throw new IllegalStateException("Picture format not supported: " + outputFormat);
    }

    for (Size s : map.getOutputSizes(outputFormat)) {
      // With flip set, a 4000x3000 sensor size is stored as 3000x4000.
      int width = flip ? s.getHeight() : s.getWidth();
      int height = flip ? s.getWidth() : s.getHeight();

      pictureSizes.add(new Size2(width, height));
      pictureAspectRatios.add(AspectRatio.of(width, height));
    }

    Logger2 logger = CamcorderProfiles.LOG;
    CamcorderProfile profile;
    try {
      // CamcorderProfile takes numeric camera ids, so the Camera2 string id is parsed first.
      int numericId = Integer.parseInt(cameraId);
      ArrayList<Size2> allSizes = new ArrayList<>(CamcorderProfiles.qualityBySize.keySet());
      // Known sizes are ordered with AreaComparator against the largest long area, then tried in
      // turn, and the first quality the camera has a profile for wins.
      Collections.sort(allSizes, new AreaComparator((long) Integer.MAX_VALUE * Integer.MAX_VALUE));

      profile = null;
      while (allSizes.size() > 0) {
        int value = (Integer) CamcorderProfiles.qualityBySize.get(allSizes.remove(0));
        if (CamcorderProfile.hasProfile(numericId, value)) {
          profile = CamcorderProfile.get(numericId, value);
          break;
        }
      }

      if (profile == null) {
        // QUALITY_LOW is the fallback when none of the listed qualities exists.
        profile = CamcorderProfile.get(numericId, CamcorderProfile.QUALITY_LOW);
      }
    } catch (NumberFormatException e) {
      // camera ids that are not numbers fall back to the default camera's profile
      logger.log(2, new Object[]{"NumberFormatException for Camera2 id:", cameraId});
      profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
    }

    int videoPreferredWidth = profile.videoFrameWidth;
    int videoPreferredHeight = profile.videoFrameHeight;


    for (Size s : map.getOutputSizes(MediaRecorder.class)) {
      // Sizes are compared before flipping and must fit in both dimensions: with a 1920x1080
      // profile, 1280x720 is kept and 3840x2160 is dropped.
      if (s.getWidth() <= videoPreferredWidth && s.getHeight() <= videoPreferredHeight) {
        int width = flip ? s.getHeight() : s.getWidth();
        int height = flip ? s.getWidth() : s.getHeight();

        videoSizes.add(new Size2(width, height));
        videoAspectRatios.add(AspectRatio.of(width, height));
      }
    }

    Range<Integer>[] fpsRanges = characteristics.get(
        CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
    if (fpsRanges != null) {
      // The extremes start inverted so the first range always replaces them; ranges [15,30] and
      // [24,60] give 15 and 60 frames per second.
      previewFrameRateMin  = Float.MAX_VALUE;
      previewFrameRateMax  = -Float.MAX_VALUE;
      for (Range<Integer> range : fpsRanges) {
        previewFrameRateMin  = Math.min(previewFrameRateMin, range.getLower());
        previewFrameRateMax = Math.max(previewFrameRateMax, range.getUpper());
      }
    } else {
      previewFrameRateMin  = 0;
      previewFrameRateMax  = 0;
    }

    // JPEG is always listed, and DNG is added when the device reports the RAW capability.
    pictureFormats.add(PictureFormat.JPEG);

    int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);

    if (capabilities != null) {
      for (int capability : capabilities) {
        if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_RAW) {
         pictureFormats.add(PictureFormat.DNG);
        }
      }
    }

    // YUV_420_888 is always listed, then every output format for which getBitsPerPixel gives a
    // positive size.
    frameProcessingFormats.add(ImageFormat.YUV_420_888);
    int[] supportedPreviewFormats = map.getOutputFormats();

    for (int format: supportedPreviewFormats) {
      boolean processable = ImageFormat.getBitsPerPixel(format) > 0;
      if (processable) frameProcessingFormats.add(format);
    }
  }
}
