/*
 * Checks CameraUtil against a Robolectric shadow camera: orientation adjustment writes parameters
 * and display rotation, size selection picks from the supported lists, and buffer sizing aligns
 * the chroma stride. Field initializers give every test a fresh camera and parameters, so one
 * test's settings never reach another.
 */
package com.pellatec.video.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.hardware.Camera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilTest {
  private final Camera camera = Camera.open();
  private final Camera.Parameters params = camera.getParameters();

  private void adjust(int orientation) {
    Configuration config = new Configuration();
    config.orientation = orientation;
    // Only orientation is set on the Configuration, so any other field CameraUtil reads keeps its
    // default.
    CameraUtil.adjustOrientation(config, params, camera);
  }

  @Test
  public void portraitRotatesBy90() {
    adjust(Configuration.ORIENTATION_PORTRAIT);
    assertEquals("portrait", params.get("orientation"));
    assertEquals(90, params.getInt("rotation"));
    assertEquals(90, shadowOf(camera).getDisplayOrientation());
  }

  @Test
  public void landscapeLeavesRotationUnset() {
    adjust(Configuration.ORIENTATION_LANDSCAPE);
    assertEquals("landscape", params.get("orientation"));
    // Landscape writes no rotation key at all, rather than writing 0.
    assertNull(params.get("rotation"));
    assertEquals(0, shadowOf(camera).getDisplayOrientation());
  }

  @Test
  public void setPreSizeTakesHeightMatchThenWidthMatchUntilExact() {
    params.set("picture-size-values", "320x240,640x480,640x360");
    params.set("preview-size-values", "320x480,640x480,640x360");
    // For 640x480 the preview list's 320x480 matches height only, so selection moves on to
    // 640x480, which matches both and ends the search before 640x360 is looked at.
    Camera.Size preview = CameraUtil.setPreSize(params, 640, 480);
    assertEquals(camera.new Size(640, 480), params.getPictureSize());
    assertEquals(camera.new Size(640, 480), preview);
    assertEquals(preview, params.getPreviewSize());
  }

  @Test
  public void setPreSizeWithoutHeightMatchKeepsCurrentSizes() {
    params.set("picture-size-values", "320x240");
    params.set("preview-size-values", "320x240");
    params.setPictureSize(800, 600);
    params.setPreviewSize(176, 144);
    // No supported size has height 480, so the existing sizes remain and the current preview size
    // is returned.
    assertEquals(camera.new Size(176, 144), CameraUtil.setPreSize(params, 640, 480));
    assertEquals(camera.new Size(800, 600), params.getPictureSize());
  }

  @Test
  public void yuvBufferAlignsStrides() {
    // 640*480 luma plus a chroma stride of 320 (already aligned) times 480 rows gives 307200 +
    // 153600 = 460800.
    assertEquals(460800, CameraUtil.getYuvBuffer(camera.new Size(640, 480)));
    // 176 wide: chroma stride 88 rounds up to 96.
    assertEquals(176 * 144 + 96 * 144, CameraUtil.getYuvBuffer(camera.new Size(176, 144)));
  }
}
