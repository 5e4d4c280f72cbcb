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
    assertNull(params.get("rotation"));
    assertEquals(0, shadowOf(camera).getDisplayOrientation());
  }

  @Test
  public void setPreSizeTakesHeightMatchThenLaterWidthMatch() {
    params.set("picture-size-values", "320x240,640x480,640x360,800x600");
    params.set("preview-size-values", "640x480,176x144,640x360");
    Camera.Size preview = CameraUtil.setPreSize(params, 640, 480);
    assertEquals(camera.new Size(640, 360), params.getPictureSize());
    assertEquals(camera.new Size(640, 360), preview);
    assertEquals(preview, params.getPreviewSize());
  }

  @Test(expected = NullPointerException.class)
  public void setPreSizeWithoutHeightMatchThrows() {
    params.set("picture-size-values", "320x240");
    params.set("preview-size-values", "320x240");
    CameraUtil.setPreSize(params, 640, 480);
  }

  @Test
  public void yuvBufferAlignsStrides() {
    assertEquals(460800, CameraUtil.getYuvBuffer(camera.new Size(640, 480)));
    // 176 wide: chroma stride 88 rounds up to 96.
    assertEquals(176 * 144 + 96 * 144, CameraUtil.getYuvBuffer(camera.new Size(176, 144)));
  }
}
