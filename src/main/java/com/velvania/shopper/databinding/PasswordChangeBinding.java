/*
 * Declares the views of a password change form: three EditText inputs, each in a TextInputLayout,
 * a submit button, a close icon, a title, and a progress indicator inside its own layout, all
 * under a FrameLayout root. It also holds a nullable PasswordChangeFields slot. A subclass
 * supplies the views through the constructor and implements setFields, which connects a fields
 * object to the inputs.
 */
package com.velvania.shopper.databinding;

public abstract class PasswordChangeBinding extends androidx.databinding.ViewDataBinding {

  /**
   * The model currently attached to the form; subclasses write it in setFields and read it when
   * binding and when copying typed text back.
   */
  @androidx.annotation.Nullable
  protected com.velvania.shopper.model.data.PasswordChangeFields mFields;

  public final com.google.android.material.button.MaterialButton submitButton;
  public final android.widget.FrameLayout rootFrame;
  public final android.widget.ImageView close;
  public final android.widget.EditText passwordConfirmInput;
  public final com.google.android.material.textfield.TextInputLayout passwordConfirmLayout;
  public final android.widget.EditText passwordNewInput;
  public final com.google.android.material.textfield.TextInputLayout passwordNewLayout;
  public final android.widget.EditText passwordOldInput;
  public final com.google.android.material.textfield.TextInputLayout passwordOldLayout;
  public final android.widget.RelativeLayout progressBarLayout;
  public final android.widget.ImageView progressBar;
  public final android.widget.TextView title;
  /**
   * Takes the views in a fixed order that starts with submitButton and rootFrame. A subclass must
   * cast each array slot to the matching parameter position.
   */
  protected PasswordChangeBinding(Object _bindingComponent,
      android.view.View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton submitButton,
      android.widget.FrameLayout rootFrame, android.widget.ImageView close,
      android.widget.EditText passwordConfirmInput,
      com.google.android.material.textfield.TextInputLayout passwordConfirmLayout,
      android.widget.EditText passwordNewInput,
      com.google.android.material.textfield.TextInputLayout passwordNewLayout,
      android.widget.EditText passwordOldInput,
      com.google.android.material.textfield.TextInputLayout passwordOldLayout,
      android.widget.RelativeLayout progressBarLayout, android.widget.ImageView progressBar,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.rootFrame = rootFrame;
    this.close = close;
    this.passwordConfirmInput = passwordConfirmInput;
    this.passwordConfirmLayout = passwordConfirmLayout;
    this.passwordNewInput = passwordNewInput;
    this.passwordNewLayout = passwordNewLayout;
    this.passwordOldInput = passwordOldInput;
    this.passwordOldLayout = passwordOldLayout;
    this.progressBarLayout = progressBarLayout;
    this.progressBar = progressBar;
    this.title = title;
  }

  /**
   * PasswordChangeFormBinding implements this by registering the object for change events, storing
   * it, and scheduling a rebind that copies its three password strings into the inputs.
   */
  public abstract void setFields(@androidx.annotation.Nullable com.velvania.shopper.model.data.PasswordChangeFields Fields);

}
