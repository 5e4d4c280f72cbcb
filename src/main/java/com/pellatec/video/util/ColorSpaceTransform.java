/*
 * Reorders the chroma planes of a planar YUV 4:2:0 frame for a codec color format: planar formats
 * get the two chroma planes swapped, semi-planar gets them interleaved, and any other format is
 * copied unchanged. The width and height given to the constructor set the plane sizes for every
 * frame.
 */
package com.pellatec.video.util;

import android.media.MediaCodecInfo;

/**
 * This class transforms between the various color spaces usually available from
 * camera previews.
 *
 */
public class ColorSpaceTransform {
  private int width, height;
  
  public ColorSpaceTransform(int width, int height) {
    this.width = width;
    this.height = height;
  }
  
  public byte[] transform(byte[] yuv, int format) {
    // Only luma plus two quarter-size chroma planes are written, so any extra input bytes stay
    // zero here.
    byte[] res = new byte[yuv.length];
    if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
        || format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar) {
      swapChromaPlanes(yuv, res, width, height);
    } else if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
      interleaveChromaPlanes(yuv, res, width, height);
    } else {
      System.arraycopy(yuv, 0, res, 0, yuv.length);
    }
    return res;
  }
  
  private static byte[] interleaveChromaPlanes(byte[] arr, byte[] res, int width, int height) {
    int y = width * height;
    int uv = y / 4;
    System.arraycopy(arr, 0, res, 0, y);
    for (int i = 0; i < uv; i++) {
      // Each pair takes its first byte from the second chroma plane, then one from the first.
      res[y+i*2] = arr[y+i+uv];
      res[y+i*2+1] = arr[y+i];
    }
    return res;
  }
  
  private static byte[] swapChromaPlanes(byte[] arr, byte[] res, int width, int height) {
    int y = width * height;
    int uv = y / 4;
    System.arraycopy(arr, 0, res, 0, y);
    // For a 4x4 frame, y is 16 and uv is 4, so bytes 16 to 19 move to 20 to 23.
    System.arraycopy(arr, y, res, y + uv, uv);
    System.arraycopy(arr, y + uv, res, y, uv);
    return res;
  }
}
