package com.pellatec.video.util;

import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.Size;

import java.util.List;

public class CameraUtil {

	public static void adjustOrientation(Configuration configuration,
			Camera.Parameters camParams, Camera camera) {
		boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (!landscape) {
			// Portrait rotates both the captured picture and the preview by 90 degrees; landscape
			// leaves picture rotation unset.
			camParams.set("orientation", "portrait");
			camParams.set("rotation", 90);
			camera.setDisplayOrientation(90);
		} else {
			camParams.set("orientation", "landscape");
			camera.setDisplayOrientation(0);
		}
	}

	public static Size setPreSize(
			Camera.Parameters parameters, int width, int height) {
		Size size = null;
		// The first size matching height is taken, then a later size matching width replaces it
		// until the exact width by height is held; with no height match the current size stays.
		List<Size> picSizes = parameters.getSupportedPictureSizes();
		for (int i = 0; i < picSizes.size(); i++) {
			Size s = picSizes.get(i);
			if (size == null) {
				if (s.height == height)
					size = s;
			} else if (size.width != width || size.height != height) {
				if (s.width == width)
					size = s;
			}
		}
		if (size == null)
			size = parameters.getPictureSize();
		parameters.setPictureSize(size.width, size.height);

		// 获取摄像头支持的PreviewSize列表
		Size previewSize = null;
		List<Size> previewSizes = parameters.getSupportedPreviewSizes();
		// Same selection rule as for the picture size.
		for (Size s : previewSizes) {
			if (previewSize == null) {
				if (s.height == height)
					previewSize = s;
			} else if (previewSize.width != width || previewSize.height != height) {
				if (s.width == width)
					previewSize = s;
			}
		}
		if (previewSize == null)
			previewSize = parameters.getPreviewSize();
		parameters.setPreviewSize(previewSize.width, previewSize.height);

		return previewSize;

	}

	/**
	 * Buffer size of a YUV frame: a Y plane with a 16-aligned stride plus two
	 * chroma planes of half height with a 16-aligned half-width stride.
	 */
	public static int getYuvBuffer(Size size) {
		// For 640x480: 640*480 + 320*480 = 460800 bytes.
		return (int) Math.ceil((double) size.width / 16) * 16 * size.height
				+ (int) Math.ceil((double) size.width / 32) * 16 * size.height
				/ 2 * 2;
	}
}
