/*
 * Screen where a user rates a product and writes a titled comment. onCreate inflates the layout,
 * wires and styles the views, reads the product extras and hooks up the send button. onSendClick
 * sends a user who is not logged in to login, and stops when the title or comment is blank.
 * Otherwise sendComment builds a JSON payload and posts it through Retrofit. The callback shows
 * the server's message, logs analytics on success and closes the screen.
 */
package com.velvania.shopper.app_modules.product_comment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velvania.shopper.AppConfig;
import com.velvania.shopper.AppSettings;
import com.velvania.shopper.analytics.AnalyticsLogger;
import com.velvania.shopper.analytics.AnalyticsLogger.RatingData;
import com.velvania.shopper.analytics2.InsiderAnalytics;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.app_modules.login_logout.LoginActivity;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.base.SimpleActionBarBaseActivity;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.util.Logger;
import com.velvania.storeexpress.R;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSendCommentActivity extends SimpleActionBarBaseActivity {
    /**
     * This reference to the activity serves as the Intent context when onSendClick opens the login
     * screen.
     */
    private final Activity activity = this;

    private RatingBar ratingBar;
    private EditText edtTitle;
    private EditText edtComment;
    private CheckBox checkBox;
    private TextView commentText;
    private TextView commentTitleText;
    private Button sendButton;

    /**
     * These come from the intent extras, with "" for any missing key. They stay null if the intent
     * carries no extras at all. They are sent with the request and used for analytics.
     */
    private String productName;
    private String productCategory;
    private String productId;

    private final String logTag = "ProductSendCommentActivity";

    /**
     * This also looks up every child view, so it must run after inflateContent and before onCreate
     * attaches the send button listener.
     */
    private void setupActionBar() {
        setCustomActionBar(getString(R.string.comment), true);

        //Set sub views
        this.ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        this.edtTitle = (EditText) findViewById(R.id.edt_title);
        this.edtComment = (EditText) findViewById(R.id.edt_comment);
        this.checkBox = (CheckBox) findViewById(R.id.checkbox);
        this.commentText = (TextView) findViewById(R.id.comment_text);
        this.commentTitleText = (TextView) findViewById(R.id.comment_title_text);
        this.sendButton = (Button) findViewById(R.id.send);

        commentTitleText.setTypeface(FontManager.getPrimaryFont());
        commentText.setTypeface(FontManager.getPrimaryFont());
        edtComment.setTypeface(FontManager.getTitleFont());
        edtTitle.setTypeface(FontManager.getTitleFont());
        checkBox.setTypeface(FontManager.getTitleFont());
        sendButton.setTypeface(FontManager.getPrimaryFont());

        //Set colors
        ratingBar.setProgressTintList(ColorStateList.valueOf(ColorsAndBackgrounds.INSTANCE.getCommentStarColor()));
        // Both star layers get the same tint so partial stars match full ones.
        ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(ColorsAndBackgrounds.INSTANCE.getCommentStarColor()));
        checkBox.setButtonTintList(ColorStateList.valueOf(ColorsAndBackgrounds.INSTANCE.getAppMainColor()));

        commentTitleText.setTextColor(ColorsAndBackgrounds.INSTANCE.getCommentTitleColor());
        commentText.setTextColor(ColorsAndBackgrounds.INSTANCE.getCommentTitleColor());

        sendButton.setBackground(ColorsAndBackgrounds.INSTANCE.getMainColorButtonBackground());
    }

    private void sendComment() {
        showProgress();

        // The request body is the default params plus a "data" entry. That entry is a one-element
        // JSONArray holding the comment object.
        final HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams();
        JSONObject commentJson = new JSONObject();
        final String comment = this.edtComment.getText().toString();
        final String title = this.edtTitle.getText().toString();
        final float rating = this.ratingBar.getRating();
        // The checkbox means "hide my name", so a checked box sends IsNameDisplayed as false.
        final boolean isNameDisplayed = !this.checkBox.isChecked();
        try {
            commentJson.put("CustomerId", AppConfig.INSTANCE.getCustomerId());
            commentJson.put("ProductId", this.productId);
            commentJson.put("Comment", comment);
            commentJson.put("Title", title);
            // The rating is sent as a string, so 4.5 stars becomes "4.5".
            commentJson.put("Rate", "" + rating);
            commentJson.put("IsNameDisplayed", isNameDisplayed);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray dataArray = new JSONArray();
        dataArray.put(commentJson);
        params.put("data", dataArray);

        // The call is queued asynchronously, and the progress shown above is hidden in every
        // callback path.
        final Call<ClassicResponseItem> smartCallback = ApiClient.INSTANCE.getService(null).comment(params);
        smartCallback.enqueue(new Callback<ClassicResponseItem>() {
            @Override
            public void onFailure(Call<ClassicResponseItem> call, Throwable t) {
                ProductSendCommentActivity.this.hideProgress();
                Logger.INSTANCE.logCrash(logTag, "Yorum gönderme servisi failure : " + t.getMessage());
                Toasty.error(ProductSendCommentActivity.this, ProductSendCommentActivity.this.getString(R.string.check_connection_try_again), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ClassicResponseItem> call, Response<ClassicResponseItem> response) {
                ClassicResponseItem commentResponse = response.body();
                // A missing body, as Retrofit returns for an unsuccessful HTTP response, is
                // treated like a connection failure.
                if (commentResponse == null) {
                    ProductSendCommentActivity.this.hideProgress();
                    Toasty.error(ProductSendCommentActivity.this, ProductSendCommentActivity.this.getString(R.string.check_connection_try_again), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The first text of the first server message becomes the toast text in both the
                // success and the failure case.
                String responseMessage = commentResponse.getMessage().get(0).getText().get(0);

                if (commentResponse.getSuccess()) {
                    InsiderAnalytics.INSTANCE.trackPriceUpdate(
                            ProductSendCommentActivity.this.productName,
                            ProductSendCommentActivity.this.productId,
                            rating,
                            true
                    );
                    // The (int) cast truncates the rating for analytics, so 4.5 is logged as 4,
                    // while the insider event keeps the float.
                    RatingData ratingData = new RatingData(
                            (int)rating,
                            ProductSendCommentActivity.this.productId,
                            ProductSendCommentActivity.this.productName,
                            ProductSendCommentActivity.this.productCategory,
                            isNameDisplayed
                    );
                    AnalyticsLogger.logRating(ratingData);
                    Toasty.success(ProductSendCommentActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                    // On success the screen closes; the hideProgress call below still runs
                    // afterwards.
                    onBackPressed();
                } else {
                    Logger.INSTANCE.logCrash(logTag, "Yorum gönderme servisi false : " + responseMessage);
                    Toasty.error(ProductSendCommentActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                }
                ProductSendCommentActivity.this.hideProgress();
            }
        });
    }

    /**
     * Only a logged-in user can post. Returning from the login screen does not resend, so the user
     * must tap send again.
     */
    private void onSendClick(View view) {
        if (AppConfig.INSTANCE.isLoggedIn()) {
            // replaceAll("\\s", "") strips all whitespace, so a field holding only spaces or
            // newlines counts as empty.
            if (!edtTitle.getText().toString().replaceAll("\\s", "").isEmpty() && !edtComment.getText().toString().replaceAll("\\s", "").isEmpty()) {
                sendComment();
            } else {
                Toasty.warning(this, getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show();
            }
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_send_comment);
        // The screen view is logged once per creation, before the views are set up.
        AnalyticsLogger.logScreenView("yorum_gonder");
        setupActionBar();

        //Set Data
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            this.productId = bundle.containsKey("product_id") ? bundle.getString("product_id") : "";
            this.productName = bundle.containsKey("product_name") ? bundle.getString("product_name") : "";
            this.productCategory = bundle.containsKey("product_category") ? bundle.getString("product_category") : "";
        }

        // The listener is attached only after setupActionBar has assigned sendButton and the
        // extras have been read.
        sendButton.setOnClickListener(view -> onSendClick(view));
    }
}
