/*
 * Verifies how ColorSpaceTransform reorders the chroma of a tiny 4x2 frame for each encoder color
 * format, while the Y plane stays unchanged. One transform instance sized to the frame serves all
 * tests.
 */
package com.pellatec.video.util;

import static android.media.MediaCodecInfo.CodecCapabilities.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorSpaceTransformTest {
  // 4x2 frame: Y plane 0..7, first chroma plane 10,11, second 20,21.
  private final byte[] frame = {0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 20, 21};
  private final ColorSpaceTransform transform = new ColorSpaceTransform(4, 2);

  @Test
  public void planarAndPackedPlanarSwapChromaPlanes() {
    byte[] swapped = {0, 1, 2, 3, 4, 5, 6, 7, 20, 21, 10, 11};
    assertArrayEquals(swapped, transform.transform(frame, COLOR_FormatYUV420Planar));
    assertArrayEquals(swapped, transform.transform(frame, COLOR_FormatYUV420PackedPlanar));
  }

  @Test
  public void semiPlanarInterleavesSecondPlaneFirst() {
    // Each interleaved pair puts the second plane's sample first: 20 before 10, then 21 before 11.
    assertArrayEquals(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 20, 10, 21, 11},
        transform.transform(frame, COLOR_FormatYUV420SemiPlanar));
  }

  @Test
  public void otherFormatIsCopiedIntoNewArray() {
    byte[] res = transform.transform(frame, COLOR_FormatYUV420Flexible);
    // Even with no reordering, the result is a separate array, so changing it never touches the
    // input frame.
    assertNotSame(frame, res);
    assertArrayEquals(frame, res);
  }
}
