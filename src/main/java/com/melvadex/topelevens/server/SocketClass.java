/*
 * Turns incoming socket messages of type im or imList into stored messages and notifications, and
 * sends outgoing instant messages over the shared web socket client. handleSocketAns passes each
 * message object to handleImAns. handleImAns checks the top of MainActivity's page stack to see
 * whether the matching conversation is open, notifies when appropriate, saves the message, and
 * appends it to the open conversation. Afterwards the message list is asked to refresh if it is
 * the top page. Both paths depend on static state held by MatchResultChecker and MainActivity.
 */
package com.melvadex.topelevens.server;

import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.message.MessageConversation;
import com.melvadex.topelevens.message.MessageDetailHolder;
import com.melvadex.topelevens.message.MessageList;
import com.melvadex.topelevens.nitofication.notification;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocketClass
{
	public static void handleSocketAns(JSONObject jsonObject)
	{
		try
		{
			boolean isInMessageList = false;
			// The page stack is inspected only when MatchResultChecker.act is set; otherwise the
			// list refresh is skipped.
			if( MatchResultChecker.act != null )
			{
				// Page 15 shows the message list
				if( ( (PageInfoHolder) MainActivity.pageStack.get( MainActivity.pageStack.size() - 1 ) ).page == 15 )
				{
					isInMessageList = true;
				}
			}
			if( jsonObject.getString( "type" ).equals( "im" ) )
			{
				handleImAns( jsonObject );
				if( isInMessageList )
					MessageList.refreshListHandler.sendEmptyMessage( 0 );
			}
			else if( jsonObject.getString( "type" ).equals( "imList" ) )
			{
				JSONArray jArray = jsonObject.getJSONArray( "content" );
				// Each array element is handled as a separate im message. A malformed element
				// throws, and the outer catch then skips the remaining elements and the refresh.
				for( int i = 0; i < jArray.length(); i++ )
				{
					JSONObject jObj = jArray.getJSONObject( i );
					handleImAns( jObj );
				}
				if( isInMessageList )
					MessageList.refreshListHandler.sendEmptyMessage( 0 );
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	public static boolean sendMessageOverSocket(String messageText, String toId)
	{
		boolean res = false;
		// A thread can be started only once, so start is called only while it is still in the NEW
		// state.
		if( MatchResultChecker.socketThread.getState() == Thread.State.NEW )
		{
			Log.e( "sendMessageOverSocket", "thread is not alive" );
			MatchResultChecker.socketThread.start();
		}
		// When disconnected with stored credentials, this only begins connecting and the message
		// is not sent, so false is returned. If getmailpass is null, the send is attempted even
		// without a connection.
		if( !MatchResultChecker.webSocketClient.isConnected() && MainActivity.mDbUser.getmailpass() != null )
		{
			MatchResultChecker.webSocketClient.connect();
		}
		else
		{
			try
			{
				JSONObject mainObj = new JSONObject();
				mainObj.put( "hash", MainActivity.mDbUser.getHash() );
				mainObj.put( "type", "im" );
				JSONObject cntObj = new JSONObject();
				cntObj.put( "toId", toId );
				cntObj.put( "content", messageText );
				mainObj.put( "content", cntObj );
				MatchResultChecker.webSocketClient.send( mainObj.toString() );
				res = true;
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}
		return res;
	}

	public static void handleImAns(JSONObject jsonObject)
	{
		Log.e( "handleImAns", jsonObject.toString() );
		try
		{
			boolean isInPage = false;
			boolean showNotification = true;
			if( MatchResultChecker.act != null )
			{
				// Page 21 shows the conversation with MessageConversation.userId
				if( ( (PageInfoHolder) MainActivity.pageStack.get( MainActivity.pageStack.size() - 1 ) ).page == 21
						&& ( MessageConversation.userId.equals( jsonObject.getString( "fromId" ) ) || MessageConversation.userId.equals( jsonObject
								.getString( "toId" ) ) ) )
				{
					isInPage = true;
				}
				// A notification is shown if the conversation is not open, or if it is open while
				// appState is 1.
				showNotification = !isInPage || MainActivity.appState == 1;
			}
			if( showNotification && !jsonObject.getBoolean( "myself" ) )
			{
				Log.e( "handleImAns", "not in page" );
				notification nc = new notification();
				nc.newMessageNotification( MatchResultChecker.svc, ++MatchResultChecker.newMessagesCount, R.drawable.notif_icon_newmessage,
						MatchResultChecker.mDbUser.getVibrateSts(), MatchResultChecker.mDbUser.getSilentSts() );
			}
			MessageDetailHolder dl = new MessageDetailHolder();
			dl.content = jsonObject.getString( "content" );
			dl.id = jsonObject.getInt( "id" );
			dl.date = jsonObject.getString( "datetime" );
			dl.fromId = jsonObject.getString( "fromId" );
			dl.toId = jsonObject.getString( "toId" );
			dl.type = "N";
			// Own messages are stored with fromId 0, keyed by the recipient and marked read.
			// Incoming messages are keyed by the sender and marked read only if the conversation
			// is open.
			if( jsonObject.getBoolean( "myself" ) )
			{
				dl.fromId = "0";
				dl.conversationUserId = dl.toId;
				dl.read = 1;
			}
			else
			{
				dl.conversationUserId = dl.fromId;
				dl.read = isInPage ? 1 : 0;
			}
			MatchResultChecker.mDbUser.saveMessage( dl );
			if( isInPage )
			{
				Log.e( "handleImAns", "is in page" );
				MessageConversation.adapter.addNewMessage( jsonObject.getString( "content" ), jsonObject.getString( "datetime" ),
						jsonObject.getBoolean( "myself" ) );
				dl.read = 1;
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
}
