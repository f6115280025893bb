/*
 * Lays out the whole dialog in the constructor as one vertical white column: title, message, two
 * tappable links, then a row of two buttons. The caller sets a listener before showing it; either
 * button closes the dialog and then tells the listener which one was tapped. Links open their URL
 * in another activity and leave the dialog open.
 */
package com.ixnofen.sdk.impl.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The terms that the user agrees to before the game starts: the text, a link to each of the two
 * documents (opened in a viewer), and the buttons 同意 and 不同意. Built in code, as the launch
 * gate builds its view. The type names the terms; POLICIES is the only kind there is.
 */
public class SimpleAgreementDialog extends Dialog {

    /**
     * Both buttons call it without a null check, so it must be set before the user can tap.
     */
    private OnSimpleAgreementDialogListener mListener;

    public interface OnSimpleAgreementDialogListener {
        void onClickAgree();

        void onClickNotAgree();
    }

    public SimpleAgreementDialog(Activity activity, int type, String privacyUrl, String agreementUserUrl) {
        super(activity);
        // Must precede setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Padding values are raw pixels, 48 on each side, while setTextSize(18) below means 18 sp.
        layout.setPadding(48, 48, 48, 48);
        addText(layout, "用户协议和隐私政策", Color.BLACK).setTextSize(18);
        addText(layout, "欢迎来到游戏！请您阅读并同意以下协议后开始游戏：", Color.DKGRAY);
        addLink(layout, "《用户协议》", agreementUserUrl);
        addLink(layout, "《隐私政策》", privacyUrl);

        LinearLayout buttons = new LinearLayout(activity);
        Button notAgree = new Button(activity);
        notAgree.setText("不同意");
        notAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onClickNotAgree();
            }
        });
        Button agree = new Button(activity);
        agree.setText("同意");
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onClickAgree();
            }
        });
        // Zero width with weight 1 each splits the row in half, 不同意 on the left.
        buttons.addView(notAgree, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(agree, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setOnSimpleAgreementDialogListener(OnSimpleAgreementDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the view so callers can style it further, as the title's size and the links' click
     * handlers do.
     */
    private TextView addText(LinearLayout layout, String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(0, 12, 0, 12);
        layout.addView(view);
        return view;
    }

    private void addLink(LinearLayout layout, String text, final String url) {
        addText(layout, text, Color.BLUE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is parsed only when tapped, and the dialog stays open while the viewer
                // runs.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
