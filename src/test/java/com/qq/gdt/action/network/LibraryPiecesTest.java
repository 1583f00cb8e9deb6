/*
 * Checks two library helpers under Robolectric. The first compares e.a() with the process's
 * command line. The second checks that NetworkUtils reports type and availability from the
 * ConnectivityManager and the network-state permission. The network case walks three states in
 * order: no permission, a permission with a Wi-Fi active network, and a permission with no active
 * network info.
 */
package com.qq.gdt.action.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.qihoo360.a.a.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The two library pieces: the process name, and the network's type and availability. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void processNameIsTheFirstWordOfTheCommandLine() throws Exception {
        // /proc/self/cmdline holds the arguments separated by NUL bytes, so the text before the
        // first NUL is the first word of the command line.
        String cmdline = new String(Files.readAllBytes(Paths.get("/proc/self/cmdline")), StandardCharsets.UTF_8);
        assertEquals(cmdline.substring(0, cmdline.indexOf('\0')), e.a());
    }

    @Test
    public void networkTypeAndAvailabilityFollowTheActiveNetworkAndThePermission() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Before ACCESS_NETWORK_STATE is granted, the type is UNKNOWN and no network counts as
        // available.
        assertEquals("UNKNOWN", NetworkUtils.getNetworkType());
        assertFalse(NetworkUtils.isNetworkAvailable(app));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // A fresh capabilities object carrying only the Wi-Fi transport is attached to the current
        // active network, which turns the type into WIFI.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        assertEquals("WIFI", NetworkUtils.getNetworkType());
        assertTrue(NetworkUtils.isNetworkAvailable(app));

        // The permission is still held, but once the active network info is cleared, availability
        // turns false again.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkAvailable(app));
    }
}
