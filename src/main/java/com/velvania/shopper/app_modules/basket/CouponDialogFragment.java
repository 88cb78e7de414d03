/*
 * Dialog for entering a discount coupon. The Factory stores an optional header and a prefilled
 * coupon as arguments and passes the apply and cancel callbacks to the constructor. onCreateView
 * inflates the view binding. onViewCreated then reads the arguments, styles the views, wires the
 * buttons and shows the keyboard, in that order, because setupViews uses the fields that
 * readArguments fills. In the binding, messageText is the cancel button, titleText the apply
 * button and buttonText the header. Apply passes trimmed, non-empty input to applyListener and
 * dismisses; cancel invokes cancelListener and dismisses.
 */
package com.velvania.shopper.app_modules.basket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.velvania.shopper.databinding.DiscountCouponDialogBinding;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.util.Tool;
import com.velvania.storeexpress.R;

import es.dmoral.toasty.Toasty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CouponDialogFragment extends DialogFragment {

    public static final Factory Companion = new Factory(null);

    public static final class Factory {

        private Factory() {
        }

        /**
         * The callbacks are held in fields, not in the Bundle, so they exist only on the instance
         * created here.
         */
        public final CouponDialogFragment newInstance(
                String header,
                String discountCoupon,
                Function1<? super String, Unit> applyListener,
                Function0<Unit> cancelListener
        ) {
            Intrinsics.checkNotNullParameter(applyListener, "applyListener");
            Intrinsics.checkNotNullParameter(cancelListener, "cancelListener");
            CouponDialogFragment fragment = new CouponDialogFragment(applyListener, cancelListener);
            Bundle args = new Bundle();
            args.putString("header", header);
            if (discountCoupon != null) {
                // A null coupon is not stored, so readArguments reads null and the input stays
                // empty.
                args.putString("pre_defined_discount_coupon", discountCoupon);
            }

            fragment.setArguments(args);
            return fragment;
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Fragments need a public no-argument constructor to be re-created by the framework. An
     * instance created this way has callbacks that do nothing, so the apply and cancel buttons
     * then only dismiss the dialog.
     */
    public CouponDialogFragment() {
        this(value -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }

    public CouponDialogFragment(Function1<? super String, Unit> applyListener, Function0<Unit> cancelListener) {
        super();
        Intrinsics.checkNotNullParameter(applyListener, "applyListener");
        Intrinsics.checkNotNullParameter(cancelListener, "cancelListener");
        this.applyListener = (Function1<String, Unit>) applyListener;
        this.cancelListener = cancelListener;
        // This placeholder is overwritten by readArguments, which may set the header to null.
        this.header = "";
    }

    private DiscountCouponDialogBinding binding;
    private final Function1<String, Unit> applyListener;
    private final Function0<Unit> cancelListener;
    private String header;
    private String discountCoupon;


    private void readArguments() {
        Bundle arguments = getArguments();
        // header is null when there are no arguments or the Factory was given a null header;
        // setupViews then falls back to the discount_coupon string.
        header = arguments != null ? arguments.getString("header") : null;
        Bundle couponArguments = getArguments();
        discountCoupon = couponArguments != null ? couponArguments.getString("pre_defined_discount_coupon") : null;
    }

    private void setupDialogWindow() {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so only the layout's own backgrounds are
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        this.setStyle(STYLE_NO_FRAME, android.R.style.Theme);
    }

    private void bindClickListeners() {
        DiscountCouponDialogBinding cancelBinding = binding;
        TextView cancelView;
        if (cancelBinding != null) {
            cancelView = cancelBinding.messageText;
        } else {
            cancelView = null;
        }

        if (cancelView != null) {
            // The cancel callback runs before the dismiss, and then onDismiss hides the keyboard.
            cancelView.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    cancelListener.invoke();
                    CouponDialogFragment.this.dismiss();
                }
            }));
        }

        DiscountCouponDialogBinding applyBinding = binding;
        TextView applyView;
        if (applyBinding != null) {
            applyView = applyBinding.titleText;
        } else {
            applyView = null;
        }

        if (applyView != null) {
            applyView.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    DiscountCouponDialogBinding currentBinding = binding;
                    String value = null;
                    if (currentBinding != null) {
                        EditText couponInput = currentBinding.couponInput;
                        if (couponInput != null) {
                            Editable text = couponInput.getText();
                            if (text != null) {
                                // Strips leading and trailing characters up to and including the space character
                                value = text.toString().trim();
                            }
                        }
                    }

                    // An empty string fails both the length check and the equality check.
                    // Whitespace-only input such as "   " trims to "", so it shows the warning
                    // toast and leaves the dialog open.
                    if (value != null && value.length() > 0 && !Intrinsics.areEqual(value, "")) {
                        applyListener.invoke(value);
                        dismiss();
                    } else {
                        Context context = getContext();
                        if (context != null) {
                            // A duration of 0 is Toast.LENGTH_SHORT.
                            Toasty.warning(context, getString(R.string.coupon_code_not_empty), 0).show();
                        }
                    }
                }
            }));
        }
    }

    private void setupViews() {
        setupDialogWindow();
        Context context = this.getContext();
        if (context != null) {
            DiscountCouponDialogBinding applyBinding = this.binding;
            TextView applyView;
            if (applyBinding != null) {
                applyView = applyBinding.titleText;
            } else {
                applyView = null;
            }

            if (applyView != null) {
                // The backgrounds are replaced first because the tint steps below tint whatever
                // background each view currently has; swapping these steps would tint the old
                // drawables.
                applyView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_btn_right));
            }

            DiscountCouponDialogBinding cancelBinding = this.binding;
            TextView cancelView;
            if (cancelBinding != null) {
                cancelView = cancelBinding.messageText;
            } else {
                cancelView = null;
            }

            if (cancelView != null) {
                cancelView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_btn_left));
            }
        }

        DiscountCouponDialogBinding currentBinding = this.binding;
        if (currentBinding != null) {
            TextView applyView = currentBinding.titleText;
            if (applyView != null) {
                Drawable background = applyView.getBackground();
                if (background != null) {
                    // Both buttons get the same app main colour, and the close icon gets it below
                    // as well.
                    background.setTint(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
                }
            }
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            TextView cancelView = currentBinding.messageText;
            if (cancelView != null) {
                Drawable background = cancelView.getBackground();
                if (background != null) {
                    background.setTint(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
                }
            }
        }

        currentBinding = this.binding;
        TextView headerView;
        if (currentBinding != null) {
            headerView = currentBinding.buttonText;
        } else {
            headerView = null;
        }

        if (headerView != null) {
            String headerText = this.header;
            headerView.setText(headerText == null ? getString(R.string.discount_coupon) : headerText);
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            ImageView closeIcon = currentBinding.closeIcon;
            if (closeIcon != null) {
                closeIcon.setColorFilter(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
            }
        }

        // The prefilled code fills the input and the cursor goes to its end; for example, "SAVE10"
        // puts the cursor at index 6.
        String coupon = this.discountCoupon;
        if (coupon != null) {
            currentBinding = this.binding;
            if (currentBinding != null) {
                EditText couponInput = currentBinding.couponInput;
                if (couponInput != null) {
                    couponInput.setText(coupon);
                }
            }

            currentBinding = this.binding;
            if (currentBinding != null) {
                EditText couponInput = currentBinding.couponInput;
                if (couponInput != null) {
                    couponInput.setSelection(coupon.length());
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is inflated with the fragment's own inflater and not the inflater argument,
        // and with no parent, so its root is attached only when returned to the framework.
        DiscountCouponDialogBinding inflated = DiscountCouponDialogBinding.inflate(this.getLayoutInflater());
        this.binding = inflated;
        return inflated != null ? inflated.getRoot() : null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // This runs on every dismissal, including apply, cancel and dismissals from outside the
        // dialog.
        Tool.hideKeyboard(this.getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.readArguments();
        this.setupViews();
        this.bindClickListeners();
        // The keyboard is shown only after the input is filled and the cursor placed.
        Tool.showKeyboard(this.getActivity());
    }

    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
