// Stand-in for the device's OAID provider, a device service that no registry serves: it answers an
// id made once per install.
package com.msa.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OaidProvider {
    public static String getOaid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("oaid_stand_in", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        return oaid;
    }
}
