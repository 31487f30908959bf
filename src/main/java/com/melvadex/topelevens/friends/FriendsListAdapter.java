/*
 * Backs the friend and search dialogs with rows read from a JSON array of objects carrying id,
 * name, thumb and isFriend. Each bind attaches FriendItemClickListener to the row and, for
 * friends, FriendMessageClickListener to the icon; both use the dialog stored here to close it.
 * The item array and the contact-list mode are static, so they are shared by every instance.
 */
package com.melvadex.topelevens.friends;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ConcatJsonArray;
import com.melvadex.topelevens.util.SetTextSize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsListAdapter extends BaseAdapter {
	/**
	 * Replaced by setJson and grown by addMoreItems; getCount reports its length, so an empty
	 * array shows no rows.
	 */
	static JSONArray items = new JSONArray();

	static boolean contactList = false;

	@Override
	public int getCount() {
		return items.length();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A holder is inflated and cached only for a fresh view; a recycled view already carries
		// one in its tag.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) MainActivity.act
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.list_item_friend, null);

			FriendsItemViewHolder holder = new FriendsItemViewHolder();
			holder.thumb = (ImageView) convertView.findViewById(R.id.thumb);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.mainLy = convertView.findViewById(R.id.main_ly);
			holder.sendMessage = (ImageView) convertView
					.findViewById(R.id.sendMessage);
			SetTextSize.set(holder.name, GlobalInfo.fontNormal);

			convertView.setTag(holder);
		}
		final FriendsItemViewHolder tagHolder = (FriendsItemViewHolder) convertView
				.getTag();

		try {
			final JSONObject item = items.getJSONObject(position);
			GlobalInfo.setTextAndFont(tagHolder.name, item.getString("name"));
			MainActivity.imageDownloader.download(item.getString("thumb"),
					tagHolder.thumb, MainActivity.address);
			// Listeners are rebuilt on every bind, so a recycled row points at its current item.
			tagHolder.mainLy.setOnClickListener(new FriendItemClickListener(
					this, item));
			if (item.getBoolean("isFriend")) {
				tagHolder.sendMessage.setVisibility(View.VISIBLE);
				tagHolder.sendMessage
						.setOnClickListener(new FriendMessageClickListener(
								this, item));
			} else
				tagHolder.sendMessage.setVisibility(View.GONE);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Dismissed by the row click listeners; the one-argument setJson leaves it unchanged.
	 */
	Dialog dialog;

	public void setJson(JSONArray array) {
		items = array;
		notifyDataSetChanged();
	}

	public void setJson(JSONArray array, Dialog dialog) {
		items = array;
		this.dialog = dialog;
		notifyDataSetChanged();
	}

	public void addMoreItems(JSONArray json) {
		// Appends the new batch after the current items, and notifyDataSetChanged makes the list
		// redraw with the larger count.
		items = ConcatJsonArray.concat(items, json);
		notifyDataSetChanged();
	}

	public void setContactList(boolean b) {
		contactList = b;
	}

}
