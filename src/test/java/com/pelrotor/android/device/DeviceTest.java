/*
 * Robolectric tests of the device helpers: cell id and location area code from the telephony cell
 * list or cell location, the configuration's locale, the name of the active network, the user
 * agent read on the main thread and cached, and a WebView capture. The telephony shadow lets each
 * test set the cells and location that CellInfoKt reads.
 */
package com.pelrotor.android.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.LocaleList;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfoCdma;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Fetched from the test application, so the shadow below controls the same manager the helpers
     * are handed.
     */
    private final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    private final ShadowTelephonyManager shadowTelephony = shadowOf(telephony);

    @Test
    public void cellIdAndLacComeFromTheFirstGsmCell() {
        // The GSM cell comes first and the LTE cell second, so 42 and 7 come from the GSM cell.
        shadowTelephony.setAllCellInfo(Arrays.asList(
                CellInfoGsmBuilder.newBuilder().setCellIdentity(CellIdentityGsmBuilder.newBuilder().setCid(42).setLac(7).build()).build(),
                CellInfoLteBuilder.newBuilder().build()));

        assertEquals(42, CellInfoKt.getCellId(telephony));
        assertEquals(7, CellInfoKt.getLocationAreaCode(telephony));
    }

    @Test
    public void cdmaCellGivesItsBaseStationIdAndNoLac() {
        CellInfoCdma cdma = new CellInfoCdma();
        // The third argument is the base station id, 99, which becomes the cell id; CDMA has no
        // location area code, so -1.
        cdma.setCellIdentity(new CellIdentityCdma(1, 2, 99, 0, 0, null, null));
        shadowTelephony.setAllCellInfo(Collections.singletonList(cdma));

        assertEquals(99, CellInfoKt.getCellId(telephony));
        assertEquals(-1, CellInfoKt.getLocationAreaCode(telephony));
    }

    @Test
    public void otherCellTypesFallBackToTheCellLocation() {
        shadowTelephony.setAllCellInfo(Collections.singletonList(CellInfoLteBuilder.newBuilder().build()));
        // An LTE cell alone gives no id, and with no cell location set yet the answer is -1.
        assertEquals(-1, CellInfoKt.getCellId(telephony));

        GsmCellLocation gsm = new GsmCellLocation();
        gsm.setLacAndCid(6, 5);
        // setLacAndCid takes the area code first: lac 6, cid 5.
        shadowTelephony.setCellLocation(gsm);
        assertEquals(5, CellInfoKt.getCellId(telephony));
        assertEquals(6, CellInfoKt.getLocationAreaCode(telephony));

        CdmaCellLocation cdma = new CdmaCellLocation();
        // 77 is the base station id, read as the cell id; a CDMA location again gives -1 for the
        // area code.
        cdma.setCellLocationData(77, 0, 0);
        shadowTelephony.setCellLocation(cdma);
        assertEquals(77, CellInfoKt.getCellId(telephony));
        assertEquals(-1, CellInfoKt.getLocationAreaCode(telephony));
    }

    @Test
    public void localeIsTheConfigurationsFirst() {
        Configuration configuration = new Configuration();
        configuration.setLocales(new LocaleList(Locale.FRANCE, Locale.US));

        assertEquals(Locale.FRANCE, LocaleKt.getLocale(configuration));
    }

    private void connect(int type, String typeName, String subtypeName) {
        // Builds a connected NetworkInfo of the given type; its type and subtype names aren't
        // parameters of newInstance, so they are set by field.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void networkStateNamesWifiAndMobileOnlyWithPermission() {
        connect(ConnectivityManager.TYPE_WIFI, "WIFI", "");
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // Without ACCESS_NETWORK_STATE the name is empty even though Wi-Fi is connected.
        assertEquals("", new NetworkState(context).getNetworkName());

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertEquals("WIFI", new NetworkState(context).getNetworkName());

        connect(ConnectivityManager.TYPE_MOBILE, "MOBILE", "LTE");
        // On a mobile network the subtype name, LTE, is used instead of the type name.
        assertEquals("LTE", new NetworkState(context).getNetworkName());
    }

    @Test
    public void userAgentIsReadOnTheMainThreadThenCached() throws Exception {
        FutureTask<String> background = new FutureTask<>(() -> UserAgentProvider.companion.getUserAgent(context));
        new Thread(background).start();
        // The agent is read on the main thread, so this test's main looper must be idled while the
        // background call waits, polling every 10 ms.
        while (!background.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String expected = new WebView(context).getSettings().getUserAgentString();

        assertEquals(expected, background.get());
        // From the main thread only the cache can answer: a new read would never be served.
        assertEquals(expected, UserAgentProvider.companion.getUserAgent(context));
    }

    /**
     * The 10 second timeout fails the test rather than letting it hang if the loader's answer is
     * lost.
     */
    @Test(timeout = 10000)
    @LooperMode(LooperMode.Mode.LEGACY)
    public void userAgentIsKeptWhenTheLoaderRunsBeforeTheCallerWaits() {
        // In legacy mode a post from the main thread runs at once, before the caller reaches take().
        UserAgentProvider.setCachedUserAgent(null);

        // With the cache cleared, the answer comes from a new load, which must match a fresh
        // WebView's agent.
        assertEquals(new WebView(context).getSettings().getUserAgentString(), UserAgentProvider.companion.getUserAgent(context));
    }

    @Test
    public void captureIsAsLargeAsTheScreen() {
        DisplayMetrics screen = context.getResources().getDisplayMetrics();

        // Robolectric's WebView has no engine to place it, so the frame is kept as a View keeps it.
        WebView webView = new WebView(context) {
            @Override
            protected boolean setFrame(int left, int top, int right, int bottom) {
                // mLeft, mTop, mRight and mBottom are View's own frame fields, from which its
                // width and height are read.
                mLeft = left;
                mTop = top;
                mRight = right;
                mBottom = bottom;
                return true;
            }
        };

        // captureWebView sizes the view from the screen, so the bitmap must match the display
        // metrics exactly.
        Bitmap bitmap = WebViewKt.captureWebView(webView);

        assertEquals(screen.widthPixels, bitmap.getWidth());
        assertEquals(screen.heightPixels, bitmap.getHeight());
    }
}
