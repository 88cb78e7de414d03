/*
 * Callbacks reporting a selected campaign with a string, a close, and a retry.
 */
package com.velvania.shopper.app_modules.hopi;

import com.velvania.shopper.model.data.HopiDataModel;

public interface HopiCampaignListener {
    void onCampaignSelected(String str, HopiDataModel.Campaign campaign);

    void onClose();

    void onRetry();
}
