/*
 * Shows contact entries. It inflates its layout into the base content area, logs a screen view,
 * sets the action bar title, then fills a vertical RecyclerView from the cached contact
 * information list.
 */
package com.velvania.shopper.app_modules.app_info;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.analytics.AnalyticsLogger;
import com.velvania.shopper.base.SimpleActionBarBaseActivity;
import com.velvania.storeexpress.R;

public class ContactUsActivity extends SimpleActionBarBaseActivity {

    private RecyclerView recyclerView;

    /**
     * Also looks up recyclerView, so this must run before setupRecyclerView, which would otherwise
     * use a null field.
     */
    private void setupActionBar() {
        setCustomActionBar(getString(R.string.contact_us), true);
        recyclerView = findViewById(R.id.recyclerview);
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives whatever list getContactInformationList returns at this moment.
        ContactAdapter adapter = new ContactAdapter(ShopperSettingsCache.INSTANCE.getContactInformationList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setupActionBar calls findViewById, or the lookup
        // returns null.
        inflateContent(R.layout.activity_contact_us);
        AnalyticsLogger.INSTANCE.logScreenView("bize_ulasin");
        setupActionBar();
        setupRecyclerView();
    }
}
