/*
 * Checks whether a context holds a named permission, after null checks on both arguments, by
 * delegating to PermissionUtils from com.startapp.common.util.
 */
package com.pelrotor.android.device;

import android.content.Context;

import com.startapp.common.util.PermissionUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PermissionKt {
    public static final boolean hasPermission(@NotNull Context $receiver, @NotNull final String permission) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        return PermissionUtils.hasPermission($receiver, permission);
    }
}
