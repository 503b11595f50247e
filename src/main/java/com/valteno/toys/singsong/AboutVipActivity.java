/*
 * Shows the VIP privileges screen with a back button and an "open VIP" button, and closes it
 * through finishWithResult, which returns RESULT_OK together with the Intent that started the
 * activity.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

/**
 * 查看自己是否为VIP，如果为vip跳转这里查看自己相关特权
 */
public class AboutVipActivity extends NbbBaseActivity {
    AboutVipActivity activity = null;

    // 以当前Intent返回结果并关闭页面
    static void finishWithResult(AboutVipActivity aboutVipActivity) {
        Intent intent = aboutVipActivity.getIntent();
        aboutVipActivity.activity.setResult(RESULT_OK, intent);
        aboutVipActivity.activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        setContentView(R.layout.your_vip_right_layout);
        TextView title = (TextView) findViewById(R.id.title_bar);
        title.setText(getText(R.string.your_vip_right));
        //返回按钮
        findViewById(R.id.back_button).setOnClickListener(new AboutVipClickListener(this));
        //"开通VIP"按钮,VIP用户打开这个页面不应该显示这个按钮
        View openVip = findViewById(R.id.open_vip);
        String vip = getIntent().getStringExtra("VIP");
        // Calling equals on the literal means a missing extra (null) is treated as non-VIP; only
        // exactly "true" hides the button and shows the thanks text.
        if ("true".equals(vip)) {
            openVip.setVisibility(View.GONE);
            ((TextView)findViewById(R.id.vip_welcome)).setText(getString(R.string.thanks_vip));
        } else {
            openVip.setOnClickListener(new OpenBankListener(this));
        }
    }
}
