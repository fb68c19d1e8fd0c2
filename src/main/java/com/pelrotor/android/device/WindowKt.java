/*
 * Looks up the WindowManager system service for a context, rejecting a null context first and
 * casting the result to the typed manager.
 */
package com.pelrotor.android.device;

import android.content.Context;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WindowKt {
    @NotNull
    public static final WindowManager getWindowManager(@NotNull Context $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return (WindowManager) $receiver.getSystemService(Context.WINDOW_SERVICE);
    }
}
