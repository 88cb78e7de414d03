/*
 * Binds each cart product to one row of item_mycart_list, showing title, VAT-inclusive prices, an
 * optional struck-through old price, a quantity stepper, variant, image, campaign name, a gift
 * package checkbox and gift and order note links. The hosting screen registers callbacks through
 * the setters, and row taps, removal, quantity changes, quantity taps, personalization taps and
 * gift or note changes are reported through them, with the shown handlers skipping any listener
 * that is unset. The quantity steppers change a per-row count held in a one-element array. That
 * count is bounded by stock and by a minimum order count, which ShopperSettingsCache can override
 * per stock unit. Note edits go through a dialog and are reported only when the trimmed text
 * differs from the stored note.
 */
package com.velvania.shopper.app_modules.basket;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.analytics2.InsiderAnalytics;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.InitModel;
import com.velvania.shopper.model.response.GetCartResponseItem;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Tool;
import com.velvania.storeexpress.R;

import es.dmoral.toasty.Toasty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Each row is bound in convert, and every click handler it attaches is a static helper that
 * receives the adapter and the item explicitly.
 */
public final class CartProductItemAdapter extends BaseQuickAdapter<GetCartResponseItem.DataBean.ProductsBean, BaseViewHolder> {

    /**
     * The same list instance is handed to the base adapter and passed unchanged to itemsCallback
     * on every bind.
     */
    private final ArrayList<GetCartResponseItem.DataBean.ProductsBean> items;
    /**
     * Cart-level data whose gift package cost labels every row's checkbox and whose note flags are
     * copied into the two booleans below.
     */
    private final GetCartResponseItem.DataBean settings;
    private ItemActionListener itemClickListener;
    private ItemActionListener removeListener;
    private CountChangeListener countChangeListener;
    private CountClickListener countClickListener;
    private ExtraListener extraListener;
    private PersonalizationListener personalizationListener;
    private GiftNoteListener giftNoteListener;
    /**
     * Read once in the constructor, so a later change in settings does not affect rows.
     */
    private boolean orderNoteActive;
    private boolean giftNoteActive;
    private final Function1<ArrayList<GetCartResponseItem.DataBean.ProductsBean>, Unit> itemsCallback;
    /**
     * Overwritten on every bind, so after a pass these hold the values of whichever row was bound
     * last; they are not per-row state.
     */
    private double sellPriceWithVat;
    private double notDiscountedPriceWithVat;
    /**
     * Formats the quantities shown in the warning toasts, dropping trailing zeros and rounding to
     * two places: 3.0 prints as "3", 2.5 as "2.5" and 1.239 as "1.24".
     */
    private final DecimalFormat priceFormat = new DecimalFormat("#.##");

    /**
     * The callback's wildcard type is cast to the exact function type so it can be stored and
     * invoked with the item list. A null is_gift_note_active or is_order_note_active counts as
     * false. settings is dereferenced here, so it must not be null.
     */
    public CartProductItemAdapter(ArrayList<GetCartResponseItem.DataBean.ProductsBean> items, GetCartResponseItem.DataBean settings, Function1<? super ArrayList<GetCartResponseItem.DataBean.ProductsBean>, Unit> itemsCallback) {
        super(R.layout.item_mycart_list, items);
        this.items = items;
        this.itemsCallback = (Function1<ArrayList<GetCartResponseItem.DataBean.ProductsBean>, Unit>) (Function1) itemsCallback;
        this.settings = settings;
        this.giftNoteActive = settings.is_gift_note_active() != null ? settings.is_gift_note_active() : false;
        this.orderNoteActive = settings.is_order_note_active() != null ? settings.is_order_note_active() : false;
    }

    public void setItemClickListener(ItemActionListener actionListener) {
        this.itemClickListener = actionListener;
    }

    public void setRemoveListener(ItemActionListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setCountChangeListener(CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }
    public void setGiftNoteListener(GiftNoteListener giftNoteListener) {
        this.giftNoteListener = giftNoteListener;
    }

    public void setCountClickListener(CountClickListener countClickListener) {
        this.countClickListener = countClickListener;
    }

    public void setExtraListener(ExtraListener extraListener) {
        this.extraListener = extraListener;
    }

    public void setPersonalizationListener(PersonalizationListener personalizationListener) {
        this.personalizationListener = personalizationListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCartResponseItem.DataBean.ProductsBean item) {
        // Runs on every row bind, not once per data change, so the callback sees the full list
        // each time any row is drawn.
        if (itemsCallback != null) {
            itemsCallback.invoke(items);
        }

        TextView titleText = helper.getView(R.id.title);
        TextView oldPriceText = helper.getView(R.id.price_not_discounted);
        TextView priceText = helper.getView(R.id.price_sell);
        ImageView imageView = helper.getView(R.id.image);
        TextView variantText = helper.getView(R.id.variant_name);
        TextView totalText = helper.getView(R.id.total_product);
        ImageView removeImage = helper.getView(R.id.remove_button);
        CardView cartItemContainer = helper.getView(R.id.cart_item);
        TextView couponText = helper.getView(R.id.coupon_name_text);
        View line1 = helper.getView(R.id.line);
        View line2 = helper.getView(R.id.line2);
        LinearLayout giftAndOrderConatiner = helper.getView(R.id.gift_and_note_layout);
        CheckBox giftCheckBox = helper.getView(R.id.checkbox_gift);
        TextView addGiftNoteText = helper.getView(R.id.add_gift_note);
        TextView addOrderNoteText = helper.getView(R.id.add_order_note);
        TextView personalizationText = helper.getView(R.id.persoanlization_text_view);
        Button minusButton = helper.getView(R.id.minus_button);
        Button plusButton = helper.getView(R.id.plus_button);
        TextView countTextView = helper.getView(R.id.count_text_view);
        LinearLayout countLinearLayout = helper.getView(R.id.count_container);
        TextView itemDescTextView = helper.getView(R.id.item_description_text_view);
        // With both note features off, the whole gift and note block is hidden and the first
        // divider shows. Otherwise the second divider shows and each disabled feature's own
        // controls are hidden, so only the checkbox and gift note link depend on giftNoteActive.
        if (!giftNoteActive && !orderNoteActive) {
            giftAndOrderConatiner.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
        } else {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
            if (!giftNoteActive){
                giftCheckBox.setVisibility(View.GONE);
                addGiftNoteText.setVisibility(View.GONE);
            }
            if (!orderNoteActive){
                addOrderNoteText.setVisibility(View.GONE);
            }
        }

        // The description comes from the cached app variables, passes through
        // ExtensionKt.getLocaleValue, and is shown only when the result is a non-empty string.
        if (ShopperSettingsCache.INSTANCE.getAppVariables() == null || ShopperSettingsCache.INSTANCE.getAppVariables().getCart_item_description() == null) {
            itemDescTextView.setVisibility(View.GONE);
        } else {
            CharSequence itemDescText = (ShopperSettingsCache.INSTANCE.getAppVariables() != null && ShopperSettingsCache.INSTANCE.getAppVariables().getCart_item_description() != null) ? (String) ExtensionKt.getLocaleValue(ShopperSettingsCache.INSTANCE.getAppVariables().getCart_item_description()) : null;

            if (itemDescText != null && itemDescText.length() > 0) {
                itemDescTextView.setTypeface(FontManager.getTertiaryFont());
                itemDescTextView.setVisibility(View.VISIBLE);
                itemDescTextView.setText(itemDescText);
            } else {
                itemDescTextView.setVisibility(View.GONE);
            }
        }

        // The label appears for any non-empty personalization value and always shows the fixed
        // personalization string, not the value itself.
        if (item.getPersonalization() == null || item.getPersonalization().isEmpty()) {
            personalizationText.setVisibility(View.GONE);
        } else {
            personalizationText.setTypeface(FontManager.getTertiaryFont());
            personalizationText.setVisibility(View.VISIBLE);
            personalizationText.setText(mContext.getResources().getString(R.string.personalization));
        }

        priceText.setTextColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
        personalizationText.setTextColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
        // A non-empty existing note switches the link text to the update wording and tints it with
        // the app color. The dialog later uses this text as its title.
        if (item.getGift_notes() != null && item.getGift_notes().length() > 0) {
            addGiftNoteText.setText(mContext.getString(R.string.update_gift_note));
            addGiftNoteText.setTextColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
        }

        if (item.getOrder_notes() != null && item.getOrder_notes().length() > 0) {
            addOrderNoteText.setText(mContext.getString(R.string.update_order_note));
            addOrderNoteText.setTextColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
        }

        titleText.setTypeface(FontManager.getPrimaryFont());
        variantText.setTypeface(FontManager.getTertiaryFont());
        oldPriceText.setTypeface(FontManager.getTertiaryFont());
        priceText.setTypeface(FontManager.getPrimaryFont());
        couponText.setTypeface(FontManager.getPrimaryFont());
        addGiftNoteText.setTypeface(FontManager.getPrimaryFont());
        addOrderNoteText.setTypeface(FontManager.getPrimaryFont());
        personalizationText.setTypeface(FontManager.getPrimaryFont());
        totalText.setTypeface(FontManager.getPrimaryFont());
        countTextView.setTypeface(FontManager.getTertiaryFont());

        // A null price or VAT is treated as 0 before Tool.addVat. The old and new prices are
        // compared only after VAT has been added to both.
        sellPriceWithVat = Tool.addVat(item.getPrice_sell() != null ? item.getPrice_sell() : 0, item.getVat() != null ? item.getVat() : 0);
        notDiscountedPriceWithVat = Tool.addVat(item.getPrice_not_discounted() != null ? item.getPrice_not_discounted() : 0, item.getVat() != null ? item.getVat() : 0);
        // The old price appears only if the display flag is neither "0" nor "" (null passes), the
        // undiscounted price is not 0, and the two VAT-inclusive prices differ. It is INVISIBLE
        // rather than GONE otherwise, so the row layout keeps its space.
        if (!Objects.equals(item.is_display_discounted_active(), "0") && !(item.is_display_discounted_active() != null && item.is_display_discounted_active().equals("")) && !(item.getPrice_not_discounted() != null && item.getPrice_not_discounted() == 0) && !(sellPriceWithVat == notDiscountedPriceWithVat)) {
            oldPriceText.setVisibility(View.VISIBLE);
            ExtensionKt.setPriceText(oldPriceText, notDiscountedPriceWithVat, item.getTarget_currency() != null ? item.getTarget_currency() : "", false);
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldPriceText.setVisibility(View.INVISIBLE);
        }

        titleText.setText(item.getTitle());
        ExtensionKt.setPriceText(priceText, sellPriceWithVat, item.getTarget_currency() != null ? item.getTarget_currency() : "", false);

        double stock = item.getStock();
        // The unit suffix is added only when the cached flag is exactly true; a null flag behaves
        // as false and gives an empty suffix.
        String unit = Objects.equals(ShopperSettingsCache.INSTANCE.getShowBasketStockUnit(), true) ? " " + item.getStock_unit() : "";
        // Starts from the item's own minimum, then takes the min_order_count of any cached entry
        // whose stock_unit_id equals the item's. The loop does not stop at a match, so if two
        // entries match, the later one wins.
        Double minCount = item.getMin_order_count();
        if (ShopperSettingsCache.INSTANCE.getProductMinOrderCounts() != null) {
            for (int i = 0; i < (ShopperSettingsCache.INSTANCE.getProductMinOrderCounts() != null ? ShopperSettingsCache.INSTANCE.getProductMinOrderCounts().size() : 0); i++) {
                InitModel.Settings.Product.MinOrderCount minOrderCounts = ShopperSettingsCache.INSTANCE.getProductMinOrderCounts() != null ? ShopperSettingsCache.INSTANCE.getProductMinOrderCounts().get(i) : null;
                if (Objects.equals(minOrderCounts != null ? minOrderCounts.getStock_unit_id() : null, item.getStock_unit_id())) {
                    minCount = minOrderCounts.getMin_order_count();
                }
            }

        }
        // An effectively final copy of minCount, needed because the minus-button lambda captures
        // it.
        Double finalMinCount = minCount;
        // Held in an array so the click handlers can update the current count
        final double[] count = {item.getCount()};
        final Double stockIncrement = item.getStock_increment();
        // Rows with no positive stock hide the whole stepper and attach none of the count
        // listeners.
        if (stock > 0) {
            countTextView.setText(ExtensionKt.productDecimalFormat(count[0]) + " " + unit);
            plusButton.setOnClickListener(new CartItemClickListener(item, count, stock, stockIncrement, this, plusButton));
            minusButton.setOnClickListener(view -> decreaseCount(item, count, finalMinCount, stockIncrement, this, plusButton, view));
            countTextView.setOnClickListener(view -> onCountClick(this, item, view));
        } else {
            countLinearLayout.setVisibility(View.GONE);
        }
        // The total is shown only when the count is strictly above the minimum, with a null
        // minimum treated as 0. For example, count 2 with minimum 1 shows it, and count 1 with
        // minimum 1 hides it. The amount shown is the item's price_total as received, not count
        // times price.
        if (count[0] > (finalMinCount != null ? finalMinCount : 0)) {
            totalText.setVisibility(View.VISIBLE);
            ExtensionKt.setPriceText(totalText, item.getPrice_total() != null ? item.getPrice_total() : 0, item.getTarget_currency() != null ? item.getTarget_currency() : "", false);
            // Text direction follows AppConfig's isShowLanguage flag, RTL when it is true.
            totalText.setTextDirection(AppConfig.instance.isShowLanguage() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        } else {
            totalText.setVisibility(View.INVISIBLE);
        }

        // A null variant name leaves the view's visibility as it was; only an empty name hides it.
        if (item.getVariant_name() != null) {
            if (item.getVariant_name().equals("")) {
                variantText.setVisibility(View.GONE);
            } else {
                variantText.setVisibility(View.VISIBLE);
                variantText.setText(item.getVariant_name());
            }
        }

        if (item.getImage() != null && item.getImage().getSmall() != null) {
            String src = item.getImage() != null ? item.getImage().getSmall() : null;
            // The small image URL goes through Tool.encodeTurkishCharactersInUrl before loading.
            String url = Tool.encodeTurkishCharactersInUrl(src);
            ExtensionKt.loadUrl(imageView, url);
        }

        // A campaign name is treated as absent when it is null, empty or a single space.
        if (item.getCampaign_name() != null && !item.getCampaign_name().isEmpty() && !item.getCampaign_name().equals(" ")) {
            couponText.setVisibility(View.VISIBLE);
            couponText.setText(item.getCampaign_name());
        } else {
            // Kupon adı yoksa gizle
            couponText.setVisibility(View.GONE);
        }

        String price = "";
        if (settings.getGift_package_cost() != null && !settings.getGift_package_cost().isEmpty() && !settings.getGift_package_cost().equals(" ")) {
            // The cost string is parsed with Double.valueOf, which throws NumberFormatException
            // for non-numeric text. Only a positive cost adds a suffix: a value of "5" appends " (
            // " plus the formatted price plus " )" to the label.
            Double giftCost = Double.valueOf(settings.getGift_package_cost() != null ? settings.getGift_package_cost() : "");
            if (giftCost > 0) {
                price = " ( " + ExtensionKt.preparePriceText(giftCost, item.getTarget_currency() != null ? item.getTarget_currency() : "", false, giftCheckBox.getContext()) + " )";
            }
        }


        CharSequence text = giftCheckBox.getContext().getString(R.string.want_gift_package) + price;
        giftCheckBox.setTextDirection(View.TEXT_DIRECTION_LTR);
        giftCheckBox.setText(text);
        // Only a Boolean true checks the box; null or false leaves it unchecked.
        giftCheckBox.setChecked(Objects.equals(item.is_gift_package_active(), true));
        // A click listener is used rather than a checked-change listener, so the setChecked call
        // above does not report anything. onGiftCheckChanged reads the state after the user's
        // click has toggled it.
        giftCheckBox.setOnClickListener(v -> onGiftCheckChanged(this, item, giftCheckBox, v));

        addGiftNoteText.setOnClickListener(view -> showGiftNoteDialog(addGiftNoteText, item, this, view));
        addOrderNoteText.setOnClickListener(view -> showOrderNoteDialog(addOrderNoteText, item, this, view));
        removeImage.setOnClickListener(view -> onRemoveClick(this, item, view));
        cartItemContainer.setOnClickListener(view -> onItemClick(this, item, view));
        personalizationText.setOnClickListener(view -> onPersonalizationClick(this, item, view));
    }

    /**
     * The View argument is not consulted; each tap is forwarded only when a CountClickListener is
     * set.
     */
    private static void onCountClick(CartProductItemAdapter adapter, GetCartResponseItem.DataBean.ProductsBean item, View view) {
        if (adapter.countClickListener != null)
            adapter.countClickListener.onCountClicked(item);
    }

    private static void onPersonalizationClick(CartProductItemAdapter adapter, GetCartResponseItem.DataBean.ProductsBean item, View view) {
        if (adapter.personalizationListener != null)
            adapter.personalizationListener.onPersonalizationClicked(item);
    }

    private static void onItemClick(CartProductItemAdapter adapter, GetCartResponseItem.DataBean.ProductsBean item, View view) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemAction(item);
    }

    private static void onRemoveClick(CartProductItemAdapter adapter, GetCartResponseItem.DataBean.ProductsBean item, View view) {
        if (adapter.removeListener != null)
            adapter.removeListener.onItemAction(item);
    }

    /**
     * A product event is sent to InsiderAnalytics on every press, before the bound check. The
     * count drops by one increment only while it is above 0 and above the minimum. For example,
     * with count 3, increment 0.5 and minimum 1, the count becomes 2.5 and is reported. At count 1
     * a min_order_count toast shows "1" instead. A null increment subtracts 0 but still reports.
     */
    private static void decreaseCount(GetCartResponseItem.DataBean.ProductsBean item, double[] count, Double finalMinCount, Double stockIncrement, CartProductItemAdapter adapter, Button plusButton, View view) {
        InsiderAnalytics.INSTANCE.trackProductFavorite(item.getId() == null ? "" : item.getId());
        if (count[0] > 0 && count[0] > (finalMinCount != null ? finalMinCount : 0)) {
            // Only the shared array is changed and the new value is reported to
            // countChangeListener. The count text view is not updated here.
            count[0] = ExtensionKt.toFixed(count[0] - (stockIncrement != null ? stockIncrement : 0), 2);
            if (adapter.countChangeListener != null)
                adapter.countChangeListener.onCountChanged(item, count[0]);
        } else {
            NumberFormat nf = adapter.priceFormat;
            Toasty.warning(plusButton.getContext(), plusButton.getContext().getString(R.string.min_order_count, nf.format(count[0])), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public static entry point that forwards unchanged to increaseCount.
     */
    public static void applyIncrease(GetCartResponseItem.DataBean.ProductsBean item, double[] count, double stock, Double stockIncrement, CartProductItemAdapter adapter, Button plusButton, View view) {
        increaseCount(item, count, stock, stockIncrement, adapter, plusButton, view);
    }

    /**
     * Before the stock check, a product-view event is sent with the sell price plus VAT and the
     * count as it was before this press. Null id, title, image or currency become empty strings,
     * and a null sell price becomes 0.0.
     */
    private static void increaseCount(GetCartResponseItem.DataBean.ProductsBean item, double[] count, double stock, Double stockIncrement, CartProductItemAdapter adapter, Button plusButton, View view) {
        InsiderAnalytics.INSTANCE.trackProductView(new InsiderAnalytics.InsiderProductAnalyticData(
                item.getId() != null ? item.getId() : "",
                item.getTitle() != null ? item.getTitle() : "",
                "Key is not supported",
                item.getImage() != null && item.getImage().getSmall() != null ? item.getImage().getSmall() : "",
                item.getPrice_sell() != null ? ExtensionKt.toFixed(ExtensionKt.addVat(item.getPrice_sell(), item.getVat() != null ? item.getVat() : 0), 2) : 0.0,
                item.getTarget_currency() != null ? item.getTarget_currency() : "",
                count[0])
        );

        // The step is allowed while the current count is below stock, and the check is made before
        // the increment is added. For example, with count 4, stock 5 and increment 0.5, the count
        // becomes 4.5. Once the count reaches 5, a physical_stock toast shows the stock formatted
        // by priceFormat.
        if (count[0] < stock) {
            count[0] = ExtensionKt.toFixed(count[0] + (stockIncrement != null ? stockIncrement : 0), 2);
            if (adapter.countChangeListener != null)
                adapter.countChangeListener.onCountChanged(item, count[0]);
        } else {
            Context context = plusButton.getContext();
            NumberFormat nf = adapter.priceFormat;
            Toasty.warning(context, context.getString(R.string.physical_stock, nf.format(stock)), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reuses coupon_dialog_layout without a title bar, with the clicked link's current text as the
     * heading. The edit field is pre-filled with the stored order note, and the delete button is
     * relabelled as cancel.
     */
    private static void showOrderNoteDialog(TextView orderNoteText, GetCartResponseItem.DataBean.ProductsBean item, CartProductItemAdapter adapter, View view) {
        final Dialog dialog = new Dialog(orderNoteText.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.coupon_dialog_layout);
        TextView text = dialog.findViewById(R.id.title);
        final EditText editText = dialog.findViewById(R.id.edit);
        Button okButton = dialog.findViewById(R.id.button_ok);
        Button cancelButton = dialog.findViewById(R.id.button_delete);
        text.setText(orderNoteText.getText().toString());
        cancelButton.setText(orderNoteText.getContext().getString(R.string.cancel));
        editText.setText(item.getOrder_notes());
        dialog.show();
        okButton.setOnClickListener(v -> saveOrderNote(editText, item, adapter, dialog, v));
        cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * The new order note is reported through GiftNoteListener together with the current gift flag
     * and gift note, so the receiver always gets all three values. A blank entry still differs
     * from a null stored note, so it is reported. The dialog closes whether or not anything was
     * sent, and the item's own fields are not modified here.
     */
    private static void saveOrderNote(EditText editText, GetCartResponseItem.DataBean.ProductsBean item, CartProductItemAdapter adapter, Dialog dialog, View v) {
        String note = editText.getText().toString().trim();
        if (!Objects.equals(note, item.getOrder_notes())){
            if (adapter.giftNoteListener != null)
                adapter.giftNoteListener.onGiftNoteChanged(item, Objects.equals(item.is_gift_package_active(), true), item.getGift_notes() != null ? item.getGift_notes() : "", editText.getText().toString().trim());
        }
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Sends the new checked state with both existing notes, turning null notes into empty strings.
     */
    private static void onGiftCheckChanged(CartProductItemAdapter adapter, GetCartResponseItem.DataBean.ProductsBean item, CheckBox giftCheckBox, View v) {
        if (adapter.giftNoteListener != null)
            adapter.giftNoteListener.onGiftNoteChanged(item, giftCheckBox.isChecked(), item.getGift_notes() != null ? item.getGift_notes() : "", item.getOrder_notes() != null ? item.getOrder_notes() : "");
    }

    /**
     * Mirrors showOrderNoteDialog but pre-fills the stored gift note and saves through
     * saveGiftNote.
     */
    private static void showGiftNoteDialog(TextView giftNoteText, GetCartResponseItem.DataBean.ProductsBean item, CartProductItemAdapter adapter, View view) {
        final Dialog dialog = new Dialog(giftNoteText.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.coupon_dialog_layout);
        TextView text = dialog.findViewById(R.id.title);
        final EditText editText = dialog.findViewById(R.id.edit);
        Button okButton = dialog.findViewById(R.id.button_ok);
        Button cancelButton = dialog.findViewById(R.id.button_delete);
        text.setText(giftNoteText.getText().toString());
        cancelButton.setText(giftNoteText.getContext().getString(R.string.cancel));
        editText.setText(item.getGift_notes());
        dialog.show();
        okButton.setOnClickListener(v -> saveGiftNote(editText, item, adapter, dialog, v));
        cancelButton.setOnClickListener(v -> dismissGiftDialog(dialog, v));
    }

    /**
     * Compares the trimmed text with the stored gift note and reports only a difference. The gift
     * flag and order note are passed along unchanged, with a null order note sent as an empty
     * string.
     */
    private static void saveGiftNote(EditText editText, GetCartResponseItem.DataBean.ProductsBean item, CartProductItemAdapter adapter, Dialog dialog, View v) {
        String note = editText.getText().toString().trim();
        if (!Objects.equals(note, item.getGift_notes())){
            if (adapter.giftNoteListener != null)
                adapter.giftNoteListener.onGiftNoteChanged(item, Objects.equals(item.is_gift_package_active(), true), editText.getText().toString().trim(), item.getOrder_notes() != null ? item.getOrder_notes() : "");
        }
        dialog.dismiss();
    }

    private static void dismissGiftDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }


    /**
     * Shared by row taps and the remove button; each is stored in its own field.
     */
    public interface ItemActionListener {
        void onItemAction(GetCartResponseItem.DataBean.ProductsBean item);
    }

    public interface PersonalizationListener {
        void onPersonalizationClicked(GetCartResponseItem.DataBean.ProductsBean item);
    }

    public interface CountClickListener {
        void onCountClicked(GetCartResponseItem.DataBean.ProductsBean item);
    }

    /**
     * Receives the whole gift state every time: gift package flag, gift note and order note, even
     * if only one of them changed.
     */
    public interface GiftNoteListener {
        void onGiftNoteChanged(GetCartResponseItem.DataBean.ProductsBean item, boolean isGifted, String giftNote, String orderNote);
    }

    /**
     * count is the new value after the step, not the difference from the old one.
     */
    public interface CountChangeListener {
        void onCountChanged(GetCartResponseItem.DataBean.ProductsBean item, double count);
    }

    public interface ExtraListener {
    }
}
