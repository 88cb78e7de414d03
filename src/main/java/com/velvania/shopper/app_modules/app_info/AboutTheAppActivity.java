/*
 * Shows an about screen whose layout is inflated into the base activity's content area. The layout
 * is bound to an AboutAppItem, and two taps are wired: the submit button composes a support email,
 * and the icon opens a website in a Custom Tab. For the AyvaOnline shop the powered-by title and
 * the logo are hidden; for every other shop they are shown. childBinding is assigned first in
 * onCreate, and each later read re-checks it, throwing an uninitialized-property error if it is
 * null. aboutAppItem is the one object shared by the binding and the email handler, which reads
 * its comment.
 */
package com.velvania.shopper.app_modules.app_info;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.AppConfig;
import com.velvania.shopper.ShopConfigHolder;
import com.velvania.shopper.base.SimpleActionBarBaseActivity;
import com.velvania.shopper.databinding.AboutAppBinding;
import com.velvania.shopper.model.AboutAppItem;
import com.velvania.shopper.util.extensions.ViewExtensionsKt;

import com.velvania.storeexpress.R;
import es.dmoral.toasty.Toasty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AboutTheAppActivity extends SimpleActionBarBaseActivity {

    /**
     * Assigned once near the start of onCreate from the inflated layout and read by every later
     * step there.
     */
    private AboutAppBinding childBinding;

    /**
     * Created in the constructor and bound to the layout in onCreate, so the email handler reads
     * the same instance the view holds.
     */
    private final AboutAppItem aboutAppItem;

    public Map<Integer, View> viewCache;

    public AboutTheAppActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
        this.aboutAppItem = new AboutAppItem();
    }

    /**
     * A static helper that takes the activity explicitly; the submit button's lambda calls it.
     */
    private static final void sendFeedbackEmail(AboutTheAppActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A comment that is empty or only whitespace skips the email and shows a warning toast
        // instead.
        if (!StringsKt.isBlank(activity.aboutAppItem.getComment())) {
            // ACTION_SENDTO with a mailto URI limits the matching apps to those that handle mail.
            final Intent newMailIntent = new Intent(Intent.ACTION_SENDTO);
            newMailIntent.setType("text/plain");
            newMailIntent.setData(Uri.parse("mailto:support@appmaker.example"));
            String appName = activity.getString(R.string.app_name);
            // The subject is the app name, a space, then the localized mail subject string.
            newMailIntent.putExtra(Intent.EXTRA_SUBJECT, appName + " " + activity.getString(com.velvania.storeexpress.R.string.mail_subject));
            // The body is a set of labeled lines: app name, customer email, a fixed version name,
            // SDK level, brand and model joined by " / ", then the user's comment. Each label is
            // followed directly by its value, with no separator added here.
            String body = activity.getString(com.velvania.storeexpress.R.string.mail_please_dont_delete_this) + "\n" + activity.getString(com.velvania.storeexpress.R.string.mail_app_name) + activity.getString(R.string.app_name) + "\n" + activity.getString(com.velvania.storeexpress.R.string.mail_customer_email) + AppConfig.Companion.getCustomerEmail() + "\n" + activity.getString(com.velvania.storeexpress.R.string.mail_version_name) + "3.62.23\n" + activity.getString(com.velvania.storeexpress.R.string.mail_android_version) + Build.VERSION.SDK_INT + "\n" + activity.getString(com.velvania.storeexpress.R.string.mail_phone_brand_model) + Build.BRAND + " / " + Build.MODEL + "\n" + activity.getString(com.velvania.storeexpress.R.string.mail_your_message) + activity.aboutAppItem.getComment();
            newMailIntent.putExtra(Intent.EXTRA_TEXT, body);
            newMailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no installed app handles the intent, the exception is caught and the tap has no
            // further effect.
            try {
                activity.startActivity(newMailIntent);
            } catch (ActivityNotFoundException e) {
            }
        } else {
            // A duration of 0 equals Toast.LENGTH_SHORT.
            Toasty.warning(activity, activity.getString(com.velvania.storeexpress.R.string.required_field_cannot_be_empty), 0).show();
        }
    }

    /**
     * Builds a Custom Tab tinted with the app's main colour that shows the page title, then
     * launches the site's URL in it.
     */
    private static final void openWebsite(AboutTheAppActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(activity.getResources().getColor(com.velvania.storeexpress.R.color.app_main_color));
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        Intrinsics.checkNotNullExpressionValue(customTabsIntent, "builder.build()");
        customTabsIntent.launchUrl(activity, Uri.parse("http://www.appmaker.example"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with attachToParent false so that the root is added separately by
        // addContentChildView below. The content layout is passed only so the root gets matching
        // layout params.
        ViewDataBinding binding = DataBindingUtil.inflate(this.getLayoutInflater(), com.velvania.storeexpress.R.layout.activity_about_the_app, this.getBinding().contentLayout, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            lay…          false\n        )");
        this.childBinding = (AboutAppBinding) binding;
        Boolean isAyvaOnline = ShopConfigHolder.isShop(ShopConfigHolder.ShopName.AyvaOnline);
        Intrinsics.checkNotNullExpressionValue(isAyvaOnline, "isCurrentApp(Application…nager.AppName.AyvaOnline)");
        // For AyvaOnline both titleView and logoImage are set to gone; the else branch makes both
        // visible.
        if (isAyvaOnline) {
            AboutAppBinding currentBinding = this.childBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("childBinding");
            }
            TextView poweredByText = currentBinding.titleView;
            Intrinsics.checkNotNullExpressionValue(poweredByText, "childBinding.poweredByText");
            ViewExtensionsKt.gone(poweredByText);
            currentBinding = this.childBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("childBinding");
            }

            ImageView logoImage = currentBinding.logoImage;
            Intrinsics.checkNotNullExpressionValue(logoImage, "childBinding.velvaniaLogo");
            ViewExtensionsKt.gone(logoImage);
        } else {
            AboutAppBinding currentBinding = this.childBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("childBinding");
            }
            TextView poweredByText = currentBinding.titleView;
            Intrinsics.checkNotNullExpressionValue(poweredByText, "childBinding.poweredByText");
            ViewExtensionsKt.show(poweredByText);
            currentBinding = this.childBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("childBinding");
            }

            ImageView logoImage = currentBinding.logoImage;
            Intrinsics.checkNotNullExpressionValue(logoImage, "childBinding.velvaniaLogo");
            ViewExtensionsKt.show(logoImage);
        }

        AboutAppBinding aboutBinding = this.childBinding;
        if (aboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childBinding");
        }

        View root = aboutBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "childBinding.root");
        // Puts the inflated root into the base activity's content container; the views must
        // already be configured or added as here before the screen draws.
        this.addContentChildView(root);
        aboutBinding = this.childBinding;
        if (aboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childBinding");
        }

        // Gives the layout the same aboutAppItem object that sendFeedbackEmail later reads.
        aboutBinding.setAboutApp(this.aboutAppItem);
        String title = this.getString(com.velvania.storeexpress.R.string.about_the_app);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.about_the_app)");
        this.setCustomActionBar(title, true);
        aboutBinding = this.childBinding;
        if (aboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childBinding");
        }

        // The comment is read when the tap happens, so any text entered after onCreate is included
        // in the email.
        aboutBinding.submitButton.setOnClickListener((v) -> {
            AboutTheAppActivity.sendFeedbackEmail(this, v);
        });
        aboutBinding = this.childBinding;
        if (aboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childBinding");
        }

        // The tap target for the website is the icon image, not a button.
        aboutBinding.iconImage.setOnClickListener((v) -> {
            AboutTheAppActivity.openWebsite(this, v);
        });
    }
}
