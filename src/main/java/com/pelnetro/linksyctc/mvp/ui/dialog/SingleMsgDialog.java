/*
 * Shows a title and a message that are set after construction, with a close icon that cancels the
 * dialog. setTitle and setContent each write into the layout's own text view and make it visible.
 * No window sizing is applied.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;

public class SingleMsgDialog extends Dialog implements
        View.OnClickListener {

    public SingleMsgDialog(Context context) {
        super(context, R.style.custom_dialog);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_single_msg);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    public void setContent(CharSequence content) {
        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(content);
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered, and it cancels the dialog directly instead of
        // reporting to a listener.
        switch (v.getId()) {
            case R.id.iv_cancel:
                cancel();
                break;
            default:
        }
    }
}
