/*
 * Shows a list of transaction records, each a HashMap, as consume_record_item rows. getView
 * inflates a new row on every call, reads transType, createTime and the keys each type needs from
 * the record at that position, and fills the row's text, visibility and icon. ImageLoader fetches
 * item images into the row's icon. The row count comes from the records list the caller passes in,
 * and getItem and getItemId return 0 for every position.
 */
package com.valteno.toys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.toys.crop.ImageLoader;
import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class ConsumeRecordAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList records;

	private Context context;

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to it show up the next
	 * time rows are built.
	 */
	public ConsumeRecordAdapter(Context context, ArrayList records) {

		inflater = LayoutInflater.from(context);

		this.records = records;
		this.context = context;

	}

	public int getCount() {
		return records.size();
	}

	public Object getItem(int position) {
		return 0;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Any exception inside the try, such as a missing key whose get returns null before toString
	 * or a non-numeric transType, stops filling at that point. The partly filled row is still
	 * returned.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder only gathers the icon and time views for this call; it is not stored on the
		// row.
		ConsumeRecordHolder holder = new ConsumeRecordHolder(this);
		View view = inflater.inflate(R.layout.consume_record_item, null);
		try {
			int transType = Integer.parseInt(((HashMap) records.get(position))
					.get("transType").toString());

			holder.icon = (ImageView) view.findViewById(R.id.dashboard_icon_img);

			holder.createdTime = (TextView) view.findViewById(R.id.created_time);
			String createdTime = ((HashMap) records.get(position)).get(
					"createTime").toString();
			// createTime is read as seconds and scaled to milliseconds for Date; for example, a
			// value of 60 becomes 60000.
			Date tmpDate = new Date(Long.parseLong(createdTime) * 1000);

			// falls back to the raw value when formatting fails
			String parsedDate = createdTime;
			// A formatted text longer than 8 characters is cut to indices 3 through 7, which is
			// five characters; shorter text is shown whole.
			try {
				DateFormatter sdf = new DateFormatter("## HH:mm",
						"yy-MM-dd HH:mm:ss");
				parsedDate = sdf.format(tmpDate);
				if (parsedDate.length() > 8) {
					parsedDate = parsedDate.substring(3, 8);
				}
			} catch (Exception pe) {
			}
			holder.createdTime.setText(parsedDate);
			// Type 1 shows the balance after the top-up. Type 2 adds the item name, cost, balance
			// and image. Type 3 shows the sender and the price as a charm score, with cost hidden.
			// Type 4 depends on which side of the gift the current user is on. Any other value
			// leaves those fields as the layout defines them.
			switch (transType) {
			case 1:// 充值

				((TextView) view.findViewById(R.id.consume_type))
						.setText(this.context
								.getText(R.string.trans_type_pay_kb));
				((TextView) view.findViewById(R.id.consume_unit))
						.setText(this.context.getText(R.string.item_unit_kb));
				view.findViewById(R.id.after_balance_desc_area).setVisibility(
						View.VISIBLE);
				((TextView) view.findViewById(R.id.after_balance))
						.setText(((HashMap) records.get(position)).get(
								"after_balance").toString());
				break;
			case 2:// 购买道具
				((TextView) view.findViewById(R.id.consume_type))
						.setText(this.context
								.getText(R.string.trans_type_pay_buy_item));
				((TextView) view.findViewById(R.id.cosume_tool))
						.setText(((HashMap) records.get(position)).get(
								"itemName").toString());
				view.findViewById(R.id.after_balance_desc_area).setVisibility(
						View.VISIBLE);
				((TextView) view.findViewById(R.id.after_balance))
						.setText(((HashMap) records.get(position)).get(
								"after_balance").toString());
				view.findViewById(R.id.cost_area).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.cost))
						.setText(((HashMap) records.get(position)).get("cost")
								.toString());
				ImageLoader.loadImage(((HashMap) records.get(position)).get(
						"itemImageUrl").toString(), holder.icon, true, 2);

				break;
			case 3:// 使用道具
				((TextView) view.findViewById(R.id.consume_type))
						.setText(this.context
								.getText(R.string.trans_type_pay_used));
				((TextView) view.findViewById(R.id.cosume_tool))
						.setText(((HashMap) records.get(position)).get(
								"itemName").toString());
				view.findViewById(R.id.gift_area).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.nick_name))
						.setText(((HashMap) records.get(position)).get(
								"fromNickName").toString());
				view.findViewById(R.id.cost_area).setVisibility(View.GONE);
				view.findViewById(R.id.charm_area).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.charm_score))
						.setText(((HashMap) records.get(position)).get("price")
								.toString());
				ImageLoader.loadImage(((HashMap) records.get(position)).get(
						"itemImageUrl").toString(), holder.icon, true, 2);

				break;
			case 4:// 赠送/被赠送 道具
				// The current user's id from SingSongMainActivity.instance decides the direction.
				// If it equals fromUserId, the row is a gift given and names the receiver by
				// toUserNickName; otherwise it is a gift received and names the sender by
				// fromNickName.
				int fromUserId = Integer.parseInt(((HashMap) records
						.get(position)).get("fromUserId").toString());
				view.findViewById(R.id.after_balance_desc_area).setVisibility(
						View.GONE);
				if (SingSongMainActivity.instance.getUserId() == fromUserId) {
					((TextView) view.findViewById(R.id.consume_type))
							.setText(this.context
									.getText(R.string.trans_type_pay_give));
					((TextView) view.findViewById(R.id.cosume_tool))
							.setText(((HashMap) records.get(position)).get(
									"itemName").toString());
					view.findViewById(R.id.gift_area).setVisibility(
							View.VISIBLE);
					((TextView) view.findViewById(R.id.nick_name))
							.setText(((HashMap) records.get(position)).get(
									"toUserNickName").toString());
					ImageLoader.loadImage(((HashMap) records.get(position))
							.get("itemImageUrl").toString(), holder.icon, true,
							2);
				} else {
					((TextView) view.findViewById(R.id.consume_type))
							.setText(this.context
									.getText(R.string.trans_type_pay_get));
					((TextView) view.findViewById(R.id.cosume_tool))
							.setText(((HashMap) records.get(position)).get(
									"itemName").toString());
					view.findViewById(R.id.gift_area).setVisibility(
							View.VISIBLE);
					((TextView) view.findViewById(R.id.nick_name))
							.setText(((HashMap) records.get(position)).get(
									"fromNickName").toString());
					ImageLoader.loadImage(((HashMap) records.get(position))
							.get("itemImageUrl").toString(), holder.icon, true,
							2);
				}
				break;
			}

			((TextView) view.findViewById(R.id.consume_num))
					.setText(((HashMap) records.get(position)).get("quantity")
							.toString());
		} catch (Exception e) {
		}

		// The row is returned whether or not filling finished. Quantity is set after the switch
		// for every type, so it is reached only if no earlier step threw.
		return view;

	}
}
