/*
 * Returns the primary locale of a Configuration: the first entry of the locale list on Android N
 * and later, and the single locale field before that.
 */
package com.pelrotor.android.device;

import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LocaleKt {
    @SuppressWarnings("deprecation")
    public static final Locale getLocale(@NotNull Configuration $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return $receiver.getLocales().get(0);
        } else {
            return $receiver.locale;
        }
    }
}
