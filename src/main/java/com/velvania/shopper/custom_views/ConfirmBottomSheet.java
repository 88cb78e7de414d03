/*
 * A bottom-sheet confirmation prompt built in two phases. Callers set the title, content, button
 * texts and listeners before the sheet is created, and onCreate then inflates the layout and
 * copies those values into the views. A button is shown only if its listener was set. A click is
 * forwarded to its listener, and the sheet does not dismiss itself. The labels default to the ok
 * and cancel string resources, and the fonts come from FontManager.
 */
package com.velvania.shopper.custom_views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velvania.storeexpress.R;

public class ConfirmBottomSheet extends BottomSheetDialog {

    /**
     * Read only in onCreate, so setter calls made after the sheet has been created do not reach
     * the views.
     */
    private String title, content, okText;
    /**
     * These flags become true only through setCancelListener and setOkListener, and they decide in
     * onCreate whether each button is shown.
     */
    private boolean hasCancel;
    private boolean hasOk;
    private ConfirmSheetListener okListener;
    private ConfirmSheetListener cancelListener;
    private String cancelText;
    /**
     * Nothing in this class sets it to false, so the title view stays visible.
     */
    private boolean showTitle;

    public ConfirmBottomSheet(Context context) {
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_bottom_sheet_dialog);
        Window window = getWindow();
        // Makes the sheet's window span the full width, while its height wraps the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleView = findViewById(R.id.title);
        TextView contentView = findViewById(R.id.content);
        Button okButton = findViewById(R.id.btn_ok);
        Button cancelButton = findViewById(R.id.btn_cancel);
        if (!hasCancel) {
            cancelButton.setVisibility(View.GONE);
        }
        if (!hasOk) {
            okButton.setVisibility(View.GONE);
        }
        if (!showTitle) {
            titleView.setVisibility(View.GONE);
        }
        // The listener field is read when the click happens, so the latest listener that was set
        // is the one called.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okListener.onClick2();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onClick2();
            }
        });
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        // A title or content that was never set is null, which leaves that TextView empty.
        titleView.setText(title);
        contentView.setText(content);

        // The title and buttons use the bold-file typeface and the content uses the semibold one.
        titleView.setTypeface(FontManager.getPrimaryFont());
        contentView.setTypeface(FontManager.getTertiaryFont());
        okButton.setTypeface(FontManager.getPrimaryFont());
        cancelButton.setTypeface(FontManager.getPrimaryFont());
    }

    public void setCancelListener(ConfirmSheetListener cancelListener) {
        hasCancel = true;
        this.cancelListener = cancelListener;
    }

    public void setCancelText(String Text) {
        this.cancelText = Text;
    }

    public void setOkListener(ConfirmSheetListener okListener) {
        hasOk = true;
        this.okListener = okListener;
    }

    public void setOkText(String Text) {
        this.okText = Text;
    }

    /**
     * The callback for one button. It takes no arguments, so a listener cannot tell which button
     * called it unless it is registered for only one.
     */
    public interface ConfirmSheetListener {
        void onClick2();
    }
}
