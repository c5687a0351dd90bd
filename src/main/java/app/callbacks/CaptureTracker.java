/*
 * Lets callers wait until pending captures settle. Each CaptureWaiter is a capture callback whose
 * future completes on the first callback event of any kind: start, completion, failure, sequence
 * completion or abort. waitForCaptures combines whatever futures are in the synchronized
 * pendingFutures list into one non-cancellable future. If the list is empty, it returns an
 * already-completed future instead.
 */
package app.callbacks;

import androidx.camera.camera2.internal.compat.quirk.LegacyQuirk;
import androidx.camera.camera2.internal.compat.quirk.ZslQuirk;
import androidx.camera.camera2.internal.compat.quirk.QuirkRegistry;
import androidx.camera.camera2.internal.CaptureOptions;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.CaptureFutures;
import androidx.camera.core.impl.utils.futures.CombinedFuture;
import androidx.camera.core.impl.utils.futures.FutureUtils;
import app.wrapper.ActivityResultHandler;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import view.pager.ResultHelpers;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptureTracker {
	/**
	 * True when the registry reports either ZslQuirk or LegacyQuirk. It is fixed for the tracker's
	 * lifetime.
	 */
	public final boolean enabled;
	/**
	 * Synchronized because futures may be added and read from different threads. waitForCaptures
	 * copies it before use.
	 */
	public final List<ListenableFuture<Void>> pendingFutures = Collections.synchronizedList(new ArrayList<>());

	public static final class CaptureWaiter extends CameraCaptureSession.CaptureCallback {
		public CallbackToFutureAdapter.Completer<Void> completer;
		/**
		 * Created together with the waiter. complete() can only finish this future once completer
		 * has been assigned.
		 */
		public final ListenableFuture<Void> future = CallbackToFutureAdapter.getFuture(new PdfPresenter(0, this));

		/**
		 * Completes at most once: the completer is cleared after set. For example,
		 * onCaptureStarted completes the future, and a later onCaptureCompleted finds completer
		 * null and does nothing.
		 */
		public final void complete() {
			if (completer != null) {
				completer.set(null);
				completer = null;
			}
		}

		@Override
		public void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
			complete();
		}

		@Override
		public void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
			complete();
		}

		@Override
		public void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int i) {
			complete();
		}

		@Override
		public void onCaptureSequenceCompleted(CameraCaptureSession cameraCaptureSession, int i, long j) {
			complete();
		}

		@Override
		public void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long j, long j2) {
			complete();
		}
	}

	public CaptureTracker(QuirkRegistry quirkRegistry) {
		this.enabled = quirkRegistry.hasQuirk(ZslQuirk.class) || quirkRegistry.hasQuirk(LegacyQuirk.class);
	}

	public final ListenableFuture<Void> waitForCaptures() {
		ListenableFuture<Void> succeedWithNull;
		List<ListenableFuture<Void>> list = this.pendingFutures;
		if (list.isEmpty()) {
			succeedWithNull = CaptureFutures.EmptyFutureHolder.NULL_FUTURE;
		} else {
			// Combines a copy of the list, so futures added after this call are not part of this
			// wait.
			CombinedFuture combine = FutureUtils.combine(new ArrayList<>(list));
			ResultHelpers resultHelpers = new ResultHelpers(2);
			CaptureOptions defaultOptions = CameraXExecutors.getDefaultOptions();
			// The transform result is wrapped as non-cancellable, so cancelling the returned
			// future does not cancel the combined capture futures.
			succeedWithNull = FutureUtils.nonCancellable(FutureUtils.transform(combine, new ActivityResultHandler(8, resultHelpers), defaultOptions));
		}
		return succeedWithNull;
	}
}
