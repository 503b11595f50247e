/*
 * Shows the follow_weixin_layout screen without a window title, sets its title bar text and closes
 * through FollowWeixinCloseListener on the back button.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

public class FollowWeixinView extends NbbBaseActivity implements AdapterView.OnItemClickListener {

	FollowWeixinView self = null;

	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        self = this;

        setContentView(R.layout.follow_weixin_layout);
     

        ((TextView)findViewById(R.id.title_bar)).setText(FollowWeixinView.this.getText(R.string.label_weixin));
        
        findViewById(R.id.back_button).setOnClickListener(new FollowWeixinCloseListener(this));
        
    }

}
