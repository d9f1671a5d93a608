/*
 * Handles timed messages for a media controller: code 1 hides the controls, and code 2 refreshes
 * progress and reschedules itself while playback runs. The controller is held weakly, so queued
 * messages do nothing once it is gone or has no player.
 */
package com.cyterex.barclayslive.sdk.multimedia;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MultimediaMessageHandler extends Handler {
	public final WeakReference<BarclaysMultimediaController> controllerRef;
	public boolean ignoreHide;

	public MultimediaMessageHandler(final BarclaysMultimediaController controller) {
		this.controllerRef = new WeakReference<BarclaysMultimediaController>(controller);
	}

	@Override
	public void handleMessage(final Message msg) {
		final BarclaysMultimediaController controller = controllerRef.get();
		if (controller == null || controller.mediaPlayer == null) {
			return;
		}

		final int pos;
		switch (msg.what) {
		case 1:
			// hide the controls
			if (!ignoreHide) {
				controller.hide();
			} else {
				// A set flag skips only one hide request, then clears itself.
				this.ignoreHide = false;
			}
			break;
		case 2:
			// refresh progress and schedule the next refresh
			pos = controller.updateProgress();
			if (!controller.dragging && controller.shouldUpdateProgress() && controller.mediaPlayer.isPlaying()) {
				// Aligns the next refresh to the next whole second of playback: at position 2300
				// ms, the delay is 1000 - 300 = 700 ms.
				sendMessageDelayed(obtainMessage(2), BarclaysMultimediaController.progressIntervalMs - (pos % BarclaysMultimediaController.progressIntervalMs));
			}
			break;
		}
	}
}
