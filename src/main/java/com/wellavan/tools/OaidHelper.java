package com.wellavan.tools;

import android.content.Context;

import com.msa.oaid.OaidProvider;

/**
 * Asks the device's OAID provider for the advertising id and hands it to the updater.
 */
public class OaidHelper {

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }

    public OaidHelper(Context context, AppIdsUpdater updater) {
        String oaid = OaidProvider.getOaid(context);
        if (oaid != null && updater != null) {
            updater.OnIdsAvalid(oaid);
        }
    }
}
