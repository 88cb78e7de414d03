/*
 * A centred dialog version of the same confirmation prompt. Setters store the title, content,
 * button texts and listeners, and onCreate removes the window title, inflates the layout, hides
 * any button without a listener and binds the stored values and FontManager typefaces. Clicks go
 * to the listener fields and do not dismiss the dialog. The view references are kept in fields
 * once onCreate has run.
 */
package com.velvania.shopper.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velvania.storeexpress.R;

public class ConfirmDialog extends Dialog {

    private String title, content, okText;
    private boolean hasCancel;
    private boolean hasOk;
    /**
     * These listener fields are public, so assigning one directly skips the visibility flag: the
     * button stays hidden unless the setter is also called.
     */
    public ConfirmDialogListener okListener;
    public ConfirmDialogListener cancelListener;
    private String cancelText;
    /**
     * These view fields are null until onCreate has run.
     */
    private Button okButton;
    private Button cancelButton;
    private TextView titleView;
    private TextView contentView;
    private boolean showTitle;

    public ConfirmDialog(Context context) {
        super(context);
        this.okText = getContext().getString(R.string.ok);
        this.cancelText = getContext().getString(R.string.cancel);
        this.hasCancel = false;
        this.hasOk = false;
        this.showTitle = true;
    }

    public void setContentText(String content) {
        this.content = content;
    }

    public void setTitleText(String title) {
        this.title = title;
    }


    public void setCancelListener(ConfirmDialogListener cancelListener) {
        hasCancel = true;
        this.cancelListener = cancelListener;
    }

    public void setCancelText(String Text) {
        this.cancelText = Text;
    }

    public void setOkListener(ConfirmDialogListener okListener) {
        hasOk = true;
        this.okListener = okListener;
    }

    public void setOkText(String Text) {
        this.okText = Text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it runs ahead of setting the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_layout);
        Window window = getWindow();
        // A full-width window with a height that wraps the content, rather than the default dialog
        // width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        okButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_cancel);
        // Visibility is decided once, so a listener set after onCreate does not show its button.
        if (!hasCancel) {
            cancelButton.setVisibility(View.GONE);
        }
        if (!hasOk) {
            okButton.setVisibility(View.GONE);
        }
        if (!showTitle) {
            titleView.setVisibility(View.GONE);
        }
        // The click reads okListener at the time of the click, so reassigning the public field
        // changes which listener runs.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okListener.onClick3();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onClick3();
            }
        });
        // Texts set before onCreate are applied here. Changes made afterwards are not copied to
        // the views.
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        titleView.setText(title);
        contentView.setText(content);

        titleView.setTypeface(FontManager.getPrimaryFont());
        contentView.setTypeface(FontManager.getTertiaryFont());
        okButton.setTypeface(FontManager.getPrimaryFont());
        cancelButton.setTypeface(FontManager.getPrimaryFont());
    }

    public interface ConfirmDialogListener {
        void onClick3();
    }
}
