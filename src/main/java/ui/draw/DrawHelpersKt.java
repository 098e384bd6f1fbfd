/*
 * Default-argument bridges for Compose DrawScope calls. In each $default method, a set bit in the
 * mask means the caller left that parameter out. The method replaces each such parameter with a
 * fixed default and forwards every value to one DrawScope method. Parameters with no bit in the
 * mask are always used as passed. Trailing arguments such as alpha 1, Fill.a and 3 are often
 * fixed, whatever the caller passes.
 */
package ui.draw;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.unit.IntOffset;

public abstract class DrawHelpersKt {
   /**
    * A mask of 0 keeps every passed value.
    */
   public static final int NO_FLAGS = 0;

   // Size that remains when the offset is taken off the width and height.
   public static long minusOffset(long size, long offset) {
      // Example: a 100x80 size with offset (10, 20) gives 90x60, and an offset larger than the
      // size gives negative dimensions.
      return SizeKt.Size(Size.e(size) - Offset.d(offset), Size.c(size) - Offset.e(offset));
   }

   public static void drawCircleWithDefaults$default(DrawScope scope, long color, float radius, long center, int mask) {
      // Bit 2 marks radius as omitted; it becomes half the value Size.d reads from scope.i(), so
      // 200 gives 100.
      if ((mask & 2) != 0) {
         radius = Size.d(scope.i()) / 2.0F;
      }

      // Bit 4 takes the center from scope.o0().
      if ((mask & 4) != 0) {
         center = scope.o0();
      }

      // Alpha 1, Fill.a and 3 are fixed whatever the mask holds.
      scope.Z(color, radius, center, 1.0F, Fill.a, null, 3);
   }

   public static void drawImageWithOffsets$default(DrawScope scope, ImageBitmap image, long srcOffset, long srcSize, long dstSize, float alpha, ColorFilter colorFilter, int filterQuality, int mask) {
      // Only bits 2, 16, 32 and 512 are checked; for example, mask 18 defaults srcOffset and
      // dstSize.
      if ((mask & 2) != 0) {
         srcOffset = IntOffset.b;
      }

      if ((mask & 16) != 0) {
         // Copies srcSize, which has no mask bit of its own, so it must always be passed.
         dstSize = srcSize;
      }

      if ((mask & 32) != 0) {
         alpha = 1.0F;
      }

      if ((mask & 512) != 0) {
         filterQuality = 1;
      }

      // The destination offset is always IntOffset.b, so nothing here moves the image.
      scope.q0(image, srcOffset, srcSize, IntOffset.b, dstSize, alpha, Fill.a, colorFilter, 3, filterQuality);
   }

   public static void drawBitmapWithFilter$default(DrawScope scope, ImageBitmap image, ColorFilter colorFilter) {
      // Takes no mask; the offset, alpha 1 and Fill.a are fixed.
      scope.Q(image, Offset.b, 1.0F, Fill.a, colorFilter, 3);
   }

   public static void drawArcWithBrush$default(DrawScope scope, Brush brush, long start, long end, float strokeWidth, float alpha, int mask) {
      // Only alpha has a bit (64); the argument after strokeWidth is fixed at 0.
      if ((mask & 64) != 0) {
         alpha = 1.0F;
      }

      scope.k(brush, start, end, strokeWidth, 0, alpha, null, 3);
   }

   public static void drawLineWithDefaults$default(DrawScope scope, long color, long start, long end, float strokeWidth, int cap, int mask) {
      // Bit 16 resets cap to 0; alpha is always 1.
      if ((mask & 16) != 0) {
         cap = 0;
      }

      scope.c0(color, start, end, strokeWidth, cap, 1.0F, null, 3);
   }

   public static void drawPathWithBrush$default(DrawScope scope, Path path, Brush brush, float alpha, Stroke style, int mask) {
      if ((mask & 4) != 0) {
         alpha = 1.0F;
      }

      // Bit 8 swaps the passed stroke for Fill.a, and bit 32 sends 3 as the last argument; when
      // bit 32 is clear, 0 is sent instead.
      scope.B(path, brush, alpha, (mask & 8) != 0 ? Fill.a : style, null, (mask & 32) != 0 ? 3 : 0);
   }

   public static void drawPathWithColor$default(DrawScope scope, Path path, long color, DrawStyle style, BlendModeColorFilter colorFilter, int mask) {
      // Alpha is always 1; bits 8 and 16 default the style and the filter.
      if ((mask & 8) != 0) {
         style = Fill.a;
      }

      if ((mask & 16) != 0) {
         colorFilter = null;
      }

      scope.V(path, color, 1.0F, style, colorFilter, 3);
   }

   public static void drawRectWithBrush$default(DrawScope scope, Brush brush, long topLeft, long size, float alpha, DrawStyle style, int mask) {
      if ((mask & 2) != 0) {
         topLeft = Offset.b;
      }

      // Must follow the topLeft default: with mask 6, topLeft becomes Offset.b first, so the size
      // is the whole scope.i() size.
      if ((mask & 4) != 0) {
         size = minusOffset(scope.i(), topLeft);
      }

      if ((mask & 8) != 0) {
         alpha = 1.0F;
      }

      if ((mask & 16) != 0) {
         style = Fill.a;
      }

      // The filter argument is always null here.
      scope.T(brush, topLeft, size, alpha, style, null, 3);
   }

   public static void drawRectWithColor$default(DrawScope scope, long color, long topLeft, long size, float alpha, ColorFilter colorFilter, int mask) {
      if ((mask & 2) != 0) {
         topLeft = Offset.b;
      }

      // Same ordering as the brush rectangle: the remaining size is measured from the final
      // topLeft.
      if ((mask & 4) != 0) {
         size = minusOffset(scope.i(), topLeft);
      }

      if ((mask & 8) != 0) {
         alpha = 1.0F;
      }

      if ((mask & 32) != 0) {
         colorFilter = null;
      }

      // The style is always Fill.a; bit 64 sends 3 as the last argument, otherwise 0 is sent.
      scope.W(color, topLeft, size, alpha, Fill.a, colorFilter, (mask & 64) != 0 ? 3 : 0);
   }

   public static void drawRoundRectWithBrush$default(DrawScope scope, Brush brush, long topLeft, long size, long cornerRadius, Stroke style, int mask) {
      if ((mask & 2) != 0) {
         topLeft = Offset.b;
      }

      if ((mask & 4) != 0) {
         size = minusOffset(scope.i(), topLeft);
      }

      // Bit 32 replaces the stroke with Fill.a, and alpha is fixed at 1.
      scope.h0(brush, topLeft, size, cornerRadius, 1.0F, (mask & 32) != 0 ? Fill.a : style, null, 3);
   }

   public static void drawOvalWithDefaults$default(DrawScope scope, long color, long topLeft, long size, long cornerRadius, DrawStyle style, int mask) {
      if ((mask & 2) != 0) {
         topLeft = Offset.b;
      }

      // Size and cornerRadius have no bits, so only topLeft and style can be defaulted.
      if ((mask & 16) != 0) {
         style = Fill.a;
      }

      scope.K(color, topLeft, size, cornerRadius, style, 1.0F, null, 3);
   }
}
