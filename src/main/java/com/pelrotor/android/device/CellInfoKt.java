/*
 * Helpers that read the serving cell's id and location area code from a TelephonyManager. On
 * Android O and later they read the first entry of getAllCellInfo directly when it is GSM, or CDMA
 * for the id. Every other case falls back to the deprecated getCellLocation, including a null or
 * empty list and older releases. That fallback yields -1 when the location is of no handled type.
 */
package com.pelrotor.android.device;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CellInfoKt {
    /**
     * Returns the GSM cell id or the CDMA base station id. For example, an LTE entry first in the
     * list matches neither branch, so the value comes from getCellIdFromLocation instead.
     */
    public static final int getCellId(@NotNull TelephonyManager $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CellInfo cellInfo;
            @SuppressWarnings("MissingPermission") List<CellInfo> allCellInfo = $receiver.getAllCellInfo();
            // Only the first reported cell is examined; firstOrNull gives null for an empty list,
            // which then takes the fallback branch.
            cellInfo = allCellInfo != null ? CollectionsKt.firstOrNull(allCellInfo) : null;

            if (cellInfo instanceof CellInfoGsm) {
                CellIdentityGsm cellIdentity = ((CellInfoGsm) cellInfo).getCellIdentity();
                Intrinsics.checkExpressionValueIsNotNull(cellIdentity, "info.cellIdentity");
                return cellIdentity.getCid();
            } else if (cellInfo instanceof CellInfoCdma) {
                CellIdentityCdma cellIdentity = ((CellInfoCdma) cellInfo).getCellIdentity();
                Intrinsics.checkExpressionValueIsNotNull(cellIdentity, "info.cellIdentity");
                return cellIdentity.getBasestationId();
            } else {
                return getCellIdFromLocation($receiver);
            }
        } else {
            return getCellIdFromLocation($receiver);
        }
    }

    /**
     * Only GSM has a direct branch here; a CDMA entry falls back to getLacFromLocation, which
     * gives -1 for a CdmaCellLocation.
     */
    public static final int getLocationAreaCode(@NotNull TelephonyManager $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CellInfo cellInfo;
            @SuppressWarnings("MissingPermission") List<CellInfo> allCellInfo = $receiver.getAllCellInfo();
            cellInfo = allCellInfo != null ? CollectionsKt.firstOrNull(allCellInfo) : null;

            if (cellInfo instanceof CellInfoGsm) {
                CellIdentityGsm cellIdentity = ((CellInfoGsm) cellInfo).getCellIdentity();
                Intrinsics.checkExpressionValueIsNotNull(cellIdentity, "info.cellIdentity");
                return cellIdentity.getLac();
            } else {
                return getLacFromLocation($receiver);
            }
        } else {
            return getLacFromLocation($receiver);
        }
    }

    @SuppressWarnings("deprecation")
    private static final int getCellIdFromLocation(@NotNull TelephonyManager $receiver) {
        CellLocation cellLocation = $receiver.getCellLocation();
        // -1 marks a null location or one that is neither GSM nor CDMA.
        return cellLocation instanceof GsmCellLocation ? ((GsmCellLocation) cellLocation).getCid() : (cellLocation instanceof CdmaCellLocation ? ((CdmaCellLocation) cellLocation).getBaseStationId() : -1);
    }

    @SuppressWarnings("deprecation")
    private static final int getLacFromLocation(@NotNull TelephonyManager $receiver) {
        CellLocation cellLocation = $receiver.getCellLocation();
        return cellLocation instanceof GsmCellLocation ? ((GsmCellLocation) cellLocation).getLac() : -1;
    }
}
