/*
 * Shows friend lists and search results in full-screen dialogs backed by one shared
 * FriendsListAdapter. The adapter is created on first use and reused by both show methods, which
 * swap in the new JSON array, the dialog and the contact-list mode. The search variant also builds
 * a footer whose views are kept in static fields, so Friends$MoreSearchFriends can animate it and
 * append results. loadItem binds a single row view from a JSON item outside the adapter.
 */
package com.melvadex.topelevens.friends;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.util.SetTextSize;

import org.json.JSONArray;
import org.json.JSONObject;

public class Friends {
	/**
	 * Static and lazily created, so every dialog shares the same adapter and its items.
	 */
	static FriendsListAdapter adapter = null;

	public static void loadItem(View convertView, JSONObject item,
			ImageDownloader imageDownloader) {
		try {
			final FriendsItemViewHolder holder = new FriendsItemViewHolder();
			// The holder is stored as the tag only on the first bind; later binds reuse the tag
			// already set.
			if (convertView.getTag() == null) {

				holder.thumb = (ImageView) convertView.findViewById(R.id.thumb);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.mainLy = convertView.findViewById(R.id.main_ly);
				holder.sendMessage = (ImageView) convertView
						.findViewById(R.id.sendMessage);
				convertView.setTag(holder);
			}

			final FriendsItemViewHolder tagHolder = (FriendsItemViewHolder) convertView
					.getTag();
			// Listeners are set on every bind because a reused row view still carries the previous
			// item's listeners.
			tagHolder.mainLy.setOnClickListener(new ViewProfileClickListener(item));

			imageDownloader.download(item.getString("thumb"), tagHolder.thumb,
					MainActivity.address);
			GlobalInfo.setTextAndFont(tagHolder.name, item.getString("name"));
			// Only friends get the message icon; for others it is hidden, so a recycled view does
			// not keep a stale icon.
			if (item.getBoolean("isFriend")) {
				tagHolder.sendMessage.setVisibility(View.VISIBLE);
				tagHolder.sendMessage
						.setOnClickListener(new ComposeMessageClickListener(
								item));
			} else
				tagHolder.sendMessage.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Footer views from the latest search dialog, read by Friends$MoreSearchFriends; they stay
	 * null until showSearchListFromJson runs.
	 */
	static TextView moreLabel;
	public static View moreBtn;
	static ImageView loadingIcon;

	public static void showFriendsListFromJson(JSONArray json,
			boolean isContactList) {
		final Dialog dialog = new Dialog(MainActivity.act,
				android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.fragment_friends_list_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		final TextView title = (TextView) dialog.findViewById(R.id.title);
		SetTextSize.set(title, 40);
		GlobalInfo.setTextAndFont(title, " لیست دوستان ");
		// Appends the item count to the title; for example, 12 items gives the title followed by
		// (12).
		title.setText(title.getText().toString() + "(" + json.length() + ")");
		ListView list;
		list = (ListView) dialog.findViewById(R.id.list);
		if (adapter == null)
			adapter = new FriendsListAdapter();
		// Set before setJson, so the rows drawn afterwards use the right click mode.
		adapter.setContactList(isContactList);
		list.setAdapter(adapter);
		adapter.setJson(json, dialog);
		dialog.show();
	}

	public static void showSearchListFromJson(JSONArray json,
			String searchText) {
		final Dialog dialog = new Dialog(MainActivity.act,
				android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.fragment_friends_list_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		final TextView title = (TextView) dialog.findViewById(R.id.title);
		SetTextSize.set(title, 40);
		GlobalInfo.setTextAndFont(title, " نتایج جستجو ");
		title.setText(title.getText().toString() + "(" + json.length() + ")");

		moreBtn = MainActivity.act.getLayoutInflater().inflate(
				R.layout.list_footer, null);
		moreBtn.setOnClickListener(new LoadMoreSearchClickListener(searchText));
		loadingIcon = (ImageView) moreBtn.findViewById(R.id.loadingIcon);
		moreLabel = (TextView) moreBtn.findViewById(R.id.moreLabel);
		GlobalInfo.setTextAndFont(moreLabel, "بیشتر");

		final ListView list = (ListView) dialog.findViewById(R.id.list);
		// The footer is added before setAdapter; on older Android versions ListView only accepts
		// footers added before the adapter.
		list.addFooterView(moreBtn);
		if (adapter == null)
			adapter = new FriendsListAdapter();
		adapter.setContactList(false);
		list.setAdapter(adapter);
		adapter.setJson(json, dialog);
		dialog.show();
	}

}
