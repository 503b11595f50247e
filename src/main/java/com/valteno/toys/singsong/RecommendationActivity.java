/*
 * Shows three horizontal lists that all use one adapter. sampleTexts is a static array filled
 * once, when the class loads, with three strings.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.devsmart.android.ui.HorizontalListView;
import com.valteno.toys.singsongloo.R;

public class RecommendationActivity extends
		NbbBaseActivity {
    static String sampleTexts[] = new String[3];

    static {
            sampleTexts[0] = "Text #1";
            sampleTexts[1] = "Text #2";
            sampleTexts[2] = "Text #3";
    }

    /**
     * Built during field setup, before onCreate, and shared by all three lists, so they show the
     * same items.
     */
    private BaseAdapter adapter = new RecommendationAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listviewdemo);
        // Runs after setContentView, because it looks up the list views from that layout.
        setupList();
	}

    private void setupList() {
            HorizontalListView listview = (HorizontalListView) findViewById(R.id.listview);

            listview.setAdapter(adapter);

            HorizontalListView listview2 = (HorizontalListView) findViewById(R.id.listview2);

            listview2.setAdapter(adapter);
            
            HorizontalListView listview3 = (HorizontalListView) findViewById(R.id.listview3);

            listview3.setAdapter(adapter);
    }
	
}
