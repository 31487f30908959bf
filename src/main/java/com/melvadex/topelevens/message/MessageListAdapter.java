/*
 * Adapter that draws the conversation list from its static messages list, colors each row by type
 * and read state, and binds click and long-press handlers to each row. setList replaces the data
 * with a copy and toggles the empty text in MessageList's header. showDeleteDialog builds the
 * confirmation dialog used by the long-press handler.
 */
package com.melvadex.topelevens.message;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.DateDifference;
import com.melvadex.topelevens.util.SetTextSize;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter
{
	/**
	 * The list is static so that listeners and tasks can read and clear it without holding the
	 * adapter; its items are ConversationDetailHolder.
	 */
	public static ArrayList messages;
	static boolean busy;

	public MessageListAdapter()
	{
		// Each new adapter replaces the shared list with an empty one.
		messages = new ArrayList();
		busy = false;
	}

	static void showDeleteDialog(final String contactId)
	{
		final Dialog dialog = new Dialog( MainActivity.act , android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView( R.layout.ok_dialog );
		// The window background is set to color 0, which is fully transparent.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));


		TextView title = (TextView)dialog.findViewById(R.id.title);
		GlobalInfo.setTextAndFont( title , "حذف پیام");
		TextView message = (TextView)dialog.findViewById(R.id.message);
		GlobalInfo.setTextAndFont( message , "مطمئن؟");
		
		// The view with id okButton dismisses the dialog, while the view with id cancelButton runs
		// the delete.
		Button okButton = (Button)dialog.findViewById(R.id.okButton);
		GlobalInfo.setTextAndFont( okButton , "بازگشت");
		okButton.setOnClickListener( new DismissDialogListener(dialog) );
		Button deleteButton = (Button)dialog.findViewById(R.id.cancelButton);
		GlobalInfo.setTextAndFont( deleteButton , "بله");
		deleteButton.setOnClickListener( new ConfirmDeleteListener(dialog, contactId) );
		dialog.show();
	}

	@Override
	public int getCount()
	{
		return messages.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{

		// A recycled row view already has its holder in its tag, so the views are found and sized
		// only when a new row is inflated.
		View view = convertView;
		MessageListViewHolder viewHolder ;
		
		if (view == null)
		{
			view = MainActivity.act.getLayoutInflater().inflate(R.layout.conversation_list_item, null);

			viewHolder = new MessageListViewHolder();
			viewHolder.lastMessageText = (TextView) view.findViewById(R.id.lastMessage);
			viewHolder.dateText = (TextView) view.findViewById(R.id.messageDate);
			viewHolder.contactNameText = (TextView) view.findViewById(R.id.contactName);
			viewHolder.avatar = (ImageView) view.findViewById(R.id.avatarMessageListItem);
			viewHolder.statusBar = (ImageView) view.findViewById(R.id.statusBar);

			SetTextSize.set( viewHolder.dateText , GlobalInfo.fontSmall );
			SetTextSize.set( viewHolder.contactNameText , GlobalInfo.fontNormal );
			SetTextSize.set( viewHolder.lastMessageText , GlobalInfo.fontNormal );

			view.setTag(viewHolder);
		}

		viewHolder = (MessageListViewHolder) view.getTag();

		viewHolder.lastMessageText.setText( ((ConversationDetailHolder)messages.get(position)).lastMessage );
		viewHolder.dateText.setText( DateDifference.calculate(((ConversationDetailHolder)messages.get(position)).lastMessageDate) );
		viewHolder.contactNameText.setText( ((ConversationDetailHolder)messages.get(position)).contactName );
		
		// The colors are reset on each bind because a recycled row may still carry the grey from a
		// read item.
		viewHolder.lastMessageText.setTextColor(MainActivity.act.getResources().getColor(R.color.textColor1));
		viewHolder.dateText.setTextColor(Color.BLACK);
		viewHolder.contactNameText.setTextColor(Color.BLACK);
		
		// "AF" entries get the color2 bar. Otherwise, read "1" greys the texts and clears the bar,
		// and any other value gets the color bar.
		if(((ConversationDetailHolder)messages.get(position)).type.equals("AF"))
			viewHolder.statusBar.setBackgroundColor( MainActivity.act.getResources().getColor(R.color.color2) );
		else
			if(((ConversationDetailHolder)messages.get(position)).read.equals("1"))
			{
				viewHolder.lastMessageText.setTextColor(Color.LTGRAY);
				viewHolder.dateText.setTextColor(Color.LTGRAY);
				viewHolder.contactNameText.setTextColor(Color.LTGRAY);
				viewHolder.statusBar.setBackgroundColor( Color.TRANSPARENT );
			}
			else
				viewHolder.statusBar.setBackgroundColor( MainActivity.act.getResources().getColor(R.color.color) );
		
		// The avatar is loaded from the entry's large image into the row's image view.
		MainActivity.imageDownloader.download(((ConversationDetailHolder)messages.get(position)).largeImage, viewHolder.avatar, MainActivity.address );

		
		// New listeners are attached on each bind so they carry this row's current position.
		view.setOnClickListener( new ConversationClickListener(this, position) );
		
		view.setOnLongClickListener( new ConversationLongClickListener( this , position) );
		return view;
	}

	@SuppressWarnings("unchecked")
	public void setList(ArrayList list)
	{
		// clone makes a shallow copy of the list, so later clearing and refilling of
		// MessageList.list does not change the adapter's data until setList is called again.
		messages = (ArrayList) list.clone();
		if (messages.size() == 0)
			MessageList.headerView.findViewById(R.id.emptyMessageText).setVisibility(View.VISIBLE);
		else
			MessageList.headerView.findViewById(R.id.emptyMessageText).setVisibility(View.GONE);

		// The list view redraws from the new copy.
		notifyDataSetChanged();
	}
}
