/*
 * Declares twenty-five view fields for a review form layout, with buttons, an agreement check box,
 * name and comment inputs, a rating bar, photo controls and status texts. A protected constructor,
 * called by a concrete subclass with views it has already resolved, stores each argument once in a
 * final public field. Callers therefore reach the views directly and cannot replace them. The
 * class adds no variables, dirty flags or bind logic of its own.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ReviewFormBinding extends ViewDataBinding {
    public final AppCompatButton submitButton;
    public final TextView headerText;
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmButton;
    public final CheckBox agreeCheckBox;
    public final ConstraintLayout dialogLayout;
    public final ConstraintLayout contentLayout;
    /**
     * Plain EditText fields; nothing here observes their input, so reading the text is up to
     * callers.
     */
    public final EditText nameInput;
    public final EditText commentInput;
    public final ImageView photoIcon;
    public final ImageView closeIcon;
    public final LinearLayout photoContainer;
    public final LinearLayout reviewContainer;
    public final TextView dateText;
    public final TextView userName;
    public final TextView replyText;
    /**
     * Only the reference is kept; rating values are neither read nor set in this class.
     */
    public final RatingBar ratingBar;
    public final RelativeLayout headerContainer;
    public final TextView titleLabel;
    public final TextView hintText;
    public final TextView counterText;
    public final TextView errorText;
    public final TextView statusText;
    public final TextView footerText;
    public final View dividerView;

    /**
     * Parameters arrive in the same order as the fields; swapping two of one type, such as the
     * three AppCompatButtons or the many TextViews, would compile and attach the wrong view.
     */
    protected ReviewFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton submitButton
        , TextView headerText
        , AppCompatButton cancelButton
        , AppCompatButton confirmButton
        , CheckBox agreeCheckBox
        , ConstraintLayout dialogLayout
        , ConstraintLayout contentLayout
        , EditText nameInput
        , EditText commentInput
        , ImageView photoIcon
        , ImageView closeIcon
        , LinearLayout photoContainer
        , LinearLayout reviewContainer
        , TextView dateText
        , TextView userName
        , TextView replyText
        , RatingBar ratingBar
        , RelativeLayout headerContainer
        , TextView titleLabel
        , TextView hintText
        , TextView counterText
        , TextView errorText
        , TextView statusText
        , TextView footerText
        , View dividerView
    ) {
        // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from
        // it; the subclass decides the number.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.headerText = headerText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.agreeCheckBox = agreeCheckBox;
        this.dialogLayout = dialogLayout;
        this.contentLayout = contentLayout;
        this.nameInput = nameInput;
        this.commentInput = commentInput;
        this.photoIcon = photoIcon;
        this.closeIcon = closeIcon;
        this.photoContainer = photoContainer;
        this.reviewContainer = reviewContainer;
        this.dateText = dateText;
        this.userName = userName;
        this.replyText = replyText;
        this.ratingBar = ratingBar;
        this.headerContainer = headerContainer;
        this.titleLabel = titleLabel;
        this.hintText = hintText;
        this.counterText = counterText;
        this.errorText = errorText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.dividerView = dividerView;
    }

}
