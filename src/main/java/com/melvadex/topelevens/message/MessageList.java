/*
 * Builds the conversation list screen: header, empty text, footer, refresh icon and friends
 * button. It shows the stored conversations, then asks the server for newer messages. State is
 * static and shared with the adapter, handlers and tasks in this package. Reloads always follow
 * the same steps: clear list, fill it from the database, pass it to the adapter.
 */
package com.melvadex.topelevens.message;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.SetTextSize;

import java.util.ArrayList;

public class MessageList
{
	public static ListView listView;
	static MessageListAdapter adapter = null;

	static ImageView loadingIcon;

	/**
	 * Raw list filled by getMessagesList; the adapter casts its items to ConversationDetailHolder.
	 */
	public static ArrayList list = new ArrayList();

	static View headerView;
	static View footerView;

	static TextView emptyView;

	/**
	 * Posting to this handler starts a server fetch. Posting to the next one only reloads from the
	 * database.
	 */
	public static final Handler refreshListHandler = new FetchMessagesHandler();

	public static final Handler refreshListAfterDeleteHandler = new ReloadListHandler();
	
	public static void addFooter()
	{
		footerView.setVisibility( View.VISIBLE );
	}

	public static void removeFooter()
	{
		footerView.setVisibility( View.GONE );
	}
	
	public void init()
	{
		
		NotificationManager nm = (NotificationManager) MainActivity.act.getSystemService( Context.NOTIFICATION_SERVICE );
		// Removes the status bar notification with this id when the list opens.
		nm.cancel( 137465 );

		headerView = (View)MainActivity.act.getLayoutInflater().inflate(R.layout.list_header_view, null);
		emptyView = (TextView)headerView.findViewById( R.id.emptyMessageText );
		GlobalInfo.setTextAndFont( emptyView , "پیامی وجود ندارد");
		loadingIcon = ( ImageView )MainActivity.act.findViewById( R.id.loadingIconImage);
		listView = ( ListView )MainActivity.act.findViewById( R.id.nList );

		// The adapter is created once and reused on later init calls.
		if(adapter == null)
			adapter = new MessageListAdapter();

		footerView = MainActivity.act.getLayoutInflater().inflate(R.layout.message_list_footer, null);
		TextView footerButton = (TextView) footerView.findViewById(R.id.buttonMore);
		SetTextSize.set( footerButton, GlobalInfo.fontNormal );
		GlobalInfo.setTextAndFont( footerButton , "ادامه");
		
		footerView.setOnClickListener( new ReloadListClickListener(this) );
		
		try
		{
			// The old header is removed before adding, so a repeated init does not stack headers;
			// any failure in the removal is ignored.
			listView.removeHeaderView( headerView );
		}
		catch(Exception e) {}
		listView.addHeaderView( headerView );
		listView.addFooterView( footerView );
		// The empty text starts hidden; setList shows it only when the list is empty.
		headerView.findViewById(R.id.emptyMessageText).setVisibility(View.GONE);
		
		listView.setDivider( null );
		listView.setAdapter( adapter );

		// show the stored messages, then ask the server for newer ones
		list.clear();
		MessageListAdapter.messages.clear();
		MainActivity.mDbUser.getMessagesList(list);
		adapter.setList(list);
		refreshListHandler.sendEmptyMessage(0);
		
		ImageView friends = (ImageView)MainActivity.act.findViewById(R.id.replyButtonInMessageList);
		friends.setOnClickListener( new FriendsClickListener(this) );
		
		loadingIcon.setOnClickListener( new RefreshClickListener(this) );

		// The footer button is made visible after setup; removeFooter hides it again.
		this.addFooter();
		
	}
}
