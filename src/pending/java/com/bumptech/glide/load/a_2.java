package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import n4.b_2;

import t4.t_2;

/**
 * Utility classes for using {@link com.bumptech.glide.load.ImageHeaderParser} internally.
 */
public final class a_2 {

  @NonNull
  public static ImageHeaderParser.ImageType b(
          @NonNull List<ImageHeaderParser> parsers, ByteBuffer buffer) {
    // A null buffer yields UNKNOWN without consulting any parser.
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Parsers are tried in list order and the first non-UNKNOWN answer wins, so earlier parsers
    // take precedence.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        ImageHeaderParser.ImageType type;
        type = parser.getType(buffer);
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        // Runs after every parser, whether it returned or threw, before the next parser is tried
        // or the method returns.
        f5.a_2.c(buffer);
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  @NonNull
  public static ImageHeaderParser.ImageType c(
          @NonNull b_2 byteArrayPool, InputStream is, @NonNull List<ImageHeaderParser> parsers) {
    try {
      // A null stream yields UNKNOWN without wrapping or marking.
      if (is == null) {
        return ImageHeaderParser.ImageType.UNKNOWN;
      }

      // Wrap the stream in a t_2 so that we can rewind regardless
      // of which ImageHeaderParsers actually take a stream in.
      if (!is.markSupported()) {
        is = new t_2(is, byteArrayPool);
      }

      // Mark the start so that every parser reads from the beginning.
      is.mark(5242880);

      for (int i = 0, size = parsers.size(); i < size; i++) {
        ImageHeaderParser parser = parsers.get(i);
        ImageHeaderParser.ImageType type;
        try {
          type = parser.getType(is);
          if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
          }
        } finally {
          // Rewinds to the mark even when the parser throws or returns a type. This lets the next
          // parser and the caller both see the stream from its start.
          is.reset();
        }
      }

      return ImageHeaderParser.ImageType.UNKNOWN;
    } catch (Throwable thrown) {
      // Rethrows any checked exception, such as an IOException from a parser or reset, unchanged
      // even though no throws clause is declared.
      throw sneakyThrow(thrown);
    }
  }

  public static int a(@NonNull b_2 byteArrayPool, InputStream is,
                      @NonNull List<ImageHeaderParser> parsers) {
    try {
      if (is == null) {
        return -1;
      }

      // Wrap the stream in a t_2 so that we can rewind regardless
      // of which ImageHeaderParsers actually take a stream in.
      if (!is.markSupported()) {
        is = new t_2(is, byteArrayPool);
      }

      // Mark the start so that every parser reads from the beginning.
      is.mark(5242880);

      for (int i = 0, size = parsers.size(); i < size; i++) {
        ImageHeaderParser parser = parsers.get(i);
        int orientation;
        try {
          orientation = parser.getOrientation(is, byteArrayPool);
          // -1 means this parser found no orientation. It is also the result when no parser finds
          // one or the stream is null.
          if (orientation != -1) {
            return orientation;
          }
        } finally {
            is.reset();
        }
      }

      return -1;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original throwable propagates as is. The return type
    // only lets callers write throw.
    throw (T) thrown;
  }
}
