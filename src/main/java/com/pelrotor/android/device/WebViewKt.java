/*
 * Renders a WebView at full display size into a Bitmap. It enables whole-document drawing on
 * Lollipop and later, then measures and lays out the view to the screen's pixel width and height.
 * It builds the drawing cache, waits half a second on the calling thread, and copies the cache
 * into a new bitmap before turning caching off again.
 */
package com.pelrotor.android.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WebViewKt {
    @SuppressLint("DrawAllocation")
    @NotNull
    public static final Bitmap captureWebView(@NotNull WebView $receiver) {
        try {
            Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebView.enableSlowWholeDocumentDraw();
            }

            DisplayMetrics metrics = new DisplayMetrics();
            Context context = $receiver.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            WindowKt.getWindowManager(context).getDefaultDisplay().getMetrics(metrics);
            // The sizes come from the whole display, not from the WebView's own bounds.
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            //noinspection deprecation
            $receiver.measure(width, height);
            $receiver.layout(0, 0, width, height);
            $receiver.setDrawingCacheEnabled(true);
            $receiver.buildDrawingCache(true);
            // Blocks whichever thread calls this for 500 ms; an InterruptedException reaches the
            // caller unwrapped through sneakyThrow.
            Thread.sleep(500L);
            //noinspection deprecation
            Bitmap bitmap = Bitmap.createBitmap($receiver.getDrawingCache());
            $receiver.setDrawingCacheEnabled(false);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            return bitmap;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as InterruptedException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
