/*
 * Takes a one-time snapshot of the active network when constructed and exposes a display name for
 * it. Without the ACCESS_NETWORK_STATE permission the info stays null, so every flag is false and
 * the name is empty.
 */
package com.pelrotor.android.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkState {
    @NotNull
    private final Context context;
    private final boolean connected;
    private final boolean isWifi;
    private final boolean isMobile;
    @Nullable
    private final NetworkInfo networkInfo;

    @NotNull
    public final String getNetworkName() {
        return this.networkName;
    }

    @NotNull
    private final String networkName;

    public NetworkState(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        if (PermissionKt.hasPermission(this.context, "android.permission.ACCESS_NETWORK_STATE")) {
            networkInfo = ConnectivityKt.getConnectivityManager(this.context).getActiveNetworkInfo();
        } else {
            networkInfo = null;
        }

        // A network that is present but not connected counts as neither Wi-Fi nor mobile.
        this.connected = this.networkInfo != null && this.networkInfo.isConnected();
        this.isWifi = this.networkInfo != null && this.connected && this.networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        this.isMobile = this.networkInfo != null && this.connected && this.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        // A mobile network is named by its subtype and Wi-Fi by its type name; any other type, or
        // no connection, yields null here.
        String name = this.isMobile ? ((this.networkInfo != null) ? this.networkInfo.getSubtypeName() : null) : ((this.isWifi && this.networkInfo != null) ? this.networkInfo.getTypeName() : null);
        // An unknown or missing network name is reported as an empty string.
        this.networkName = name != null ? name : "";
    }
}
