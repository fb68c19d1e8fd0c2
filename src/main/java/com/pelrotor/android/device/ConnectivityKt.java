/*
 * Looks up the ConnectivityManager system service for a context, rejecting a null context before
 * the lookup and casting the result to the typed manager.
 */
package com.pelrotor.android.device;

import android.content.Context;
import android.net.ConnectivityManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ConnectivityKt {
    @NotNull
    public static final ConnectivityManager getConnectivityManager(@NotNull Context $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return (ConnectivityManager) $receiver.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
