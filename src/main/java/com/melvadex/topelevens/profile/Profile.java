/*
 * Holds the profile screen's state in static fields, which the Profile$ task classes and the click
 * listeners read and update after network calls. init binds every view from the activity layout,
 * applies fonts and texts, and wires listeners. It then appends the load-more button and finally
 * starts Profile$loadProfile for the given user. The static helpers handle picked post and cover
 * images, the remove-friend confirmation, placeholder rows, and inserting post views that arrive
 * page by page.
 */
package com.melvadex.topelevens.profile;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.util.ParallelAsyncTask;
import com.melvadex.topelevens.util.SetTextSize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Profile {
	/**
	 * Both views are inflated without a parent in init. loadMoreView is appended to mainLayout
	 * there, while searchView is added to the friend list only on the owner's profile.
	 */
	static View searchView,loadMoreView;
	static ViewGroup fansContainer,friendsContainer,addImageContainer,ownerActions,mainLayout,postImagePreview,postImageBar,postsContainer;
	static TextView friendsTab,teamsTab,statusHint,searchHint,addPhotoLabel,statusText,moneyText,rankText,goldText,silverText,bronzeText,scoreText,nameText,expertName,expertLevel,saveStatusButton,coverHint,boostButton,searchButton,sendButton,loadMoreText;
	static EditText statusEdit,searchEdit,postEdit;
	static ImageView coverImage,expertImage,cancelPostImageButton,cameraButton,postImage,loadMoreIcon,friendButton;
	/**
	 * Profile$addPost uploads postBitmap only while hasPostImage is true. coverBitmap feeds
	 * Profile$uploadimage, which does nothing when it is null.
	 */
	static Bitmap postBitmap=null,coverBitmap=null;
	static boolean hasPostImage=false,isMyself;
	/**
	 * postCount sums the entries of every page passed to addPosts since the last init.
	 */
	static int userId,postCount=0;
	static PostClickListener postClickListener;
	static ImageDownloader imageDownloader;
	/**
	 * Profile$searchFriends reads this when it shows results.
	 */
	static String searchQuery;
	
	
	/**
	 * Needs the profile layout to be present in MainActivity.act, because every view is looked up
	 * there and the final task fills them in.
	 */
	public void init(int id){
		
		userId=id;
		
		// Static state carries over between profiles, so the previous cover, owner flag and post
		// count are reset before the new user loads.
		coverBitmap=null;
		
		isMyself=false;
		
		postClickListener=new PostClickListener();
		
		// Each init creates a fresh downloader, which the task classes reach through the static
		// field.
		imageDownloader=new ImageDownloader(MainActivity.act);
	
		postCount=0;
		
		
		friendButton=(ImageView) MainActivity.act.findViewById(R.id.friendbuttonView);
		coverImage=(ImageView) MainActivity.act.findViewById(R.id.coverImageView);
		mainLayout=(ViewGroup)MainActivity.act.findViewById(R.id.profileMainLayout);
		moneyText=(TextView) MainActivity.act.findViewById(R.id.profileMoneyText);
		rankText=(TextView) MainActivity.act.findViewById(R.id.profileRankText);
		goldText=(TextView) MainActivity.act.findViewById(R.id.profileGoldText);
		silverText=(TextView) MainActivity.act.findViewById(R.id.profileSilverText);
		bronzeText=(TextView) MainActivity.act.findViewById(R.id.profileBronzeText);
		scoreText=(TextView) MainActivity.act.findViewById(R.id.expertScoreText);
		statusEdit=(EditText) MainActivity.act.findViewById(R.id.statusInputEdit);
		statusText=(TextView) MainActivity.act.findViewById(R.id.statusLabel);
		coverHint=(TextView) MainActivity.act.findViewById(R.id.coverHint);
		saveStatusButton=(TextView) MainActivity.act.findViewById(R.id.setStautsButton);
		boostButton=(TextView) MainActivity.act.findViewById(R.id.boostButton);
		nameText=(TextView) MainActivity.act.findViewById(R.id.profileNameText);
		friendsTab=(TextView) MainActivity.act.findViewById(R.id.profileFriendTab);
		teamsTab=(TextView) MainActivity.act.findViewById(R.id.profileTeamsTab);
		statusHint=(TextView) MainActivity.act.findViewById(R.id.statusHint);
		fansContainer=(ViewGroup) MainActivity.act.findViewById(R.id.profileFavContainer);
		friendsContainer=(ViewGroup) MainActivity.act.findViewById(R.id.profileFriendsContainer);
		
		// The search box is inflated from its own layout without a parent, so its children are
		// found on searchView and not on the activity.
		searchView=MainActivity.act.getLayoutInflater().inflate(R.layout.profile_search, null);
		searchButton=(TextView) searchView.findViewById(R.id.profileSearchButton);
		searchHint=(TextView) searchView.findViewById(R.id.profileSearchHint);
		searchEdit=(EditText) searchView.findViewById(R.id.profileSearchEdit);
		addPhotoLabel=(TextView) MainActivity.act.findViewById(R.id.addPhotoLabel);
		sendButton=(TextView) MainActivity.act.findViewById(R.id.addPostButton);
		postImageBar=(ViewGroup) MainActivity.act.findViewById(R.id.postImageBar);
		postEdit=(EditText) MainActivity.act.findViewById(R.id.postEdit);
		addImageContainer=(ViewGroup) MainActivity.act.findViewById(R.id.addImageContainer);
		postImagePreview=(ViewGroup) MainActivity.act.findViewById(R.id.pendingImageContainer);
		ownerActions=(ViewGroup)MainActivity.act.findViewById(R.id.profileOwnerActions);
		postImage=(ImageView)MainActivity.act.findViewById(R.id.postImage);
		cameraButton=(ImageView) MainActivity.act.findViewById(R.id.profilestatusPhotoButton);
		cancelPostImageButton=(ImageView) MainActivity.act.findViewById(R.id.addPostImageButton);
		postsContainer=(ViewGroup) MainActivity.act.findViewById(R.id.profilePostsContainer);
		expertName=(TextView) MainActivity.act.findViewById(R.id.profileName);
		expertLevel=(TextView) MainActivity.act.findViewById(R.id.profileExpertName);
		expertImage=(ImageView)MainActivity.act.findViewById(R.id.profileExpertImage);
		
		
		
		
		SetTextSize.set(moneyText, GlobalInfo.fontNormal);
		SetTextSize.set(rankText, GlobalInfo.fontNormal);
		SetTextSize.set(goldText, GlobalInfo.fontNormal);
		SetTextSize.set(silverText, GlobalInfo.fontNormal);
		SetTextSize.set(bronzeText, GlobalInfo.fontNormal);
		SetTextSize.set(scoreText, GlobalInfo.fontNormal);
		SetTextSize.set(statusEdit, GlobalInfo.fontNormal);
		SetTextSize.set(statusText, GlobalInfo.fontNormal);
		SetTextSize.set(saveStatusButton, GlobalInfo.fontNormal);
		SetTextSize.set(boostButton, GlobalInfo.fontNormal);
		SetTextSize.set(nameText, GlobalInfo.fontNormal);
		SetTextSize.set(teamsTab, GlobalInfo.fontNormal);
		SetTextSize.set(friendsTab, GlobalInfo.fontNormal);
		SetTextSize.set(searchButton, GlobalInfo.fontNormal);
		SetTextSize.set(searchHint, GlobalInfo.fontNormal);
		SetTextSize.set(statusHint, GlobalInfo.fontNormal);
		SetTextSize.set(addPhotoLabel, GlobalInfo.fontNormal);
		SetTextSize.set(sendButton, GlobalInfo.fontNormal);
		SetTextSize.set(postEdit, GlobalInfo.fontNormal);
		SetTextSize.set(expertLevel, GlobalInfo.fontNormal);
		SetTextSize.set(expertName, GlobalInfo.fontNormal);
		SetTextSize.set(coverHint, GlobalInfo.fontNormal);
		
		GlobalInfo.setTextAndFont(saveStatusButton, "ثبت");
		GlobalInfo.setTextAndFont(statusHint, "حرفی داری اینجا بنویس . . .");
		GlobalInfo.setTextAndFont(searchButton, "جستجو");
		GlobalInfo.setTextAndFont(searchHint, "نام و یا ایمیل دوست خود را وارد کرده تا او را بیابید");
		GlobalInfo.setTextAndFont(addPhotoLabel, "افزودن عکس");
		GlobalInfo.setTextAndFont(sendButton, "ارسال");
		GlobalInfo.setTextAndFont(coverHint, "برای تغییر عکس کاور کلیک کنید");
		
		coverHint.setVisibility(View.GONE);
		postImagePreview.setVisibility(View.GONE);
		
		// The friends tab starts as the active tab: its container is shown with the active header,
		// and the teams container is hidden.
		friendsContainer.setVisibility(View.VISIBLE);
		fansContainer.setVisibility(View.GONE);
		
		fansContainer.setVisibility(View.GONE);
		
		friendsTab.setBackgroundResource(R.drawable.element_header);
		teamsTab.setBackgroundResource(R.drawable.element_header_not_active);
		
		friendsTab.setTextColor(MainActivity.act.getResources().getColor(R.color.TabTextDefult));
		teamsTab.setTextColor(Color.WHITE);
		
		friendsTab.setOnClickListener(new ShowFirstTabClickListener(this));
		
		teamsTab.setOnClickListener(new ShowSecondTabClickListener(this));
		
		postImageBar.setVisibility(View.GONE);
		
		statusHint.setOnClickListener(new ShowSearchInputClickListener(this));
		
		statusEdit.addTextChangedListener(new StatusTextWatcher(this));
		
		saveStatusButton.setOnClickListener(new SetStatusClickListener(this));
		
		addImageContainer.setOnClickListener(new AddImageClickListener(this));
		
		cameraButton.setColorFilter(Color.WHITE);
		cameraButton.setOnClickListener(new ResetStatusInputClickListener(this));
		
		cancelPostImageButton.setOnClickListener(new CancelStatusClickListener(this));
		
		sendButton.setOnClickListener(new AddPostClickListener(this));
		
		loadMoreView=MainActivity.act.getLayoutInflater().inflate(R.layout.morebutton, null);
		loadMoreIcon=(ImageView) loadMoreView.findViewById(R.id.morebutton_Icon);
		loadMoreText=(TextView) loadMoreView.findViewById(R.id.morebutton_text);
		// Starts with the text visible and the spinner hidden. Profile$getMorePosts swaps them
		// while a page loads.
		loadMoreIcon.setVisibility(View.GONE);
		loadMoreText.setVisibility(View.VISIBLE);
		GlobalInfo.setTextAndFont(loadMoreText, "بیشتر");
		loadMoreView.setOnClickListener(new LoadMorePostsClickListener(this));
		mainLayout.addView(loadMoreView);
		
		// Started last, once all views and the fresh downloader exist, because its onPostExecute
		// writes into them. The user id is passed as a string.
		ParallelAsyncTask.setPoolExecutor(new Profile$loadProfile(this), ""+userId);
		
	}
	
	/**
	 * Keeps the picked image for the next post. The preview shows the bitmap as picked. postBitmap
	 * is the top-left region of it, at most 1024 wide, because createBitmap with these bounds
	 * copies pixels and does not scale.
	 */
	public static void gotPostImage(Bitmap bitmap){
		int w=1024;
		
		if (bitmap.getWidth()<1024)
			w=bitmap.getWidth();
		
		// The height follows the width ratio. A 2048x1536 pick gives w=1024 and
		// h=(1024/2048)*1536=768. A pick narrower than 1024 keeps its full size.
		postBitmap=Bitmap.createBitmap(bitmap, 0, 0, w,(int)(( (float)w/bitmap.getWidth() )*bitmap.getHeight()));
		
		// The flag makes Profile$addPost send postBitmap, and Profile$addPost clears it after a
		// successful post.
		hasPostImage=true;
		
		postImage.setImageBitmap(bitmap);
		
		postImagePreview.setVisibility(View.VISIBLE);
		
		postImageBar.setVisibility(View.VISIBLE);
		
		statusHint.setVisibility(View.GONE);
		
		GlobalInfo.setTextAndFont(addPhotoLabel, "تغییر عکس");
	}
	
	/**
	 * Crops the picked cover and uploads it straight away. The height is width/1.8, truncated:
	 * 1024 wide gives 568. A shorter source keeps its full height, with the width narrowed to 1.8:1.
	 */
	public static void gotCoverResult(Bitmap bitmap){
		
		int w=1024;
		
		if (bitmap.getWidth()<1024)
			w=bitmap.getWidth();
		
		// crop from the top-left to a 1.8:1 cover, at most 1024 px wide
		int h=(int)(w/((float)1.8));
		// A wide, short source such as 800x300 gives h=444, which exceeds 300. So h becomes 300
		// and w becomes 540. Math.max keeps the width at least 1.
		if (h>bitmap.getHeight()) {
			h=bitmap.getHeight();
			w=Math.max(1,(int)(h*((float)1.8)));
		}
		coverBitmap=Bitmap.createBitmap(bitmap, 0, 0, w,h);
		
		// The upload starts right away, and Profile$uploadimage reads coverBitmap from the static
		// field.
		ParallelAsyncTask.setPoolExecutor(new Profile$uploadimage());
	}
	
	/**
	 * Builds a full-screen dialog with no title bar and a transparent window background, so only
	 * the custom alert layout shows. The back button only dismisses it. The yes button hands the
	 * dialog to RemoveFriendConfirmClickListener.
	 */
	public static void showRemoveFriendAlert(){
		final Dialog dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.custom_alert_dialog);
		Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        
        TextView alertHeader=(TextView)dialog.findViewById(R.id.alertHeader);
        TextView alertMsg=(TextView)dialog.findViewById(R.id.alertMsg);
        Button backButton=(Button)dialog.findViewById(R.id.dialogBackButton);
        Button yesButton=(Button)dialog.findViewById(R.id.dialogYesButton);
        
        GlobalInfo.setTextAndFont(alertHeader, "حذف دوست");
        GlobalInfo.setTextAndFont(alertMsg, "مطمئنی؟");
        GlobalInfo.setTextAndFont(backButton, "بازگشت");
        backButton.setOnClickListener(new DismissDialogClickListener(dialog));
        GlobalInfo.setTextAndFont(yesButton, "بله");
        yesButton.setOnClickListener(new RemoveFriendConfirmClickListener(dialog));
        
        dialog.show();
	}
	
	private void showLoadMore(){
		loadMoreView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Inflates a new row without a parent on every call, so each container gets its own instance.
	 */
	public static View getIsEmptyItem(){
		View view=((LayoutInflater) MainActivity.act.getSystemService(MainActivity.act.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.friends_isempty, null);
		TextView textView=(TextView)view.findViewById(R.id.profileRowText);
		SetTextSize.set(textView, 35);
		GlobalInfo.setTextAndFont(textView, "داده ای یافت نشد");
		return view;
	}
	
	/**
	 * Returns a fresh row on every call, like getIsEmptyItem. Callers attach their own click
	 * listener.
	 */
	public static View getMoreButton(){
		View view=((LayoutInflater) MainActivity.act.getSystemService(MainActivity.act.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.showallbutton, null);
		TextView textView=(TextView)view.findViewById(R.id.profileRowText);
		SetTextSize.set(textView, 35);
		GlobalInfo.setTextAndFont(textView, "ادامه ...");
		return view;
	}
	
	/**
	 * Appends a page of entries to postsContainer after any existing rows. Entries of type NC, MC
	 * or VC become comment-activity rows with no listener. All other entries become post views,
	 * which are clickable only on the owner's profile. A JSON error stops the loop, keeps the rows
	 * added so far and skips the load-more decision.
	 */
	final void addPosts(JSONArray jsonObjects){
		
		
		try {
			// The count is added before the loop, so a page that fails halfway still adds its full
			// length.
			postCount=postCount+jsonObjects.length();
			for (int i = 0; i < jsonObjects.length(); i++) {
				JSONObject jsonObject=jsonObjects.getJSONObject(i);
				if (jsonObject.getString("type").equals("NC") || jsonObject.getString("type").equals("MC") || jsonObject.getString("type").equals("VC")) {
					View commentItem=new View(MainActivity.act);
					commentItem=PostManager.getCommentActivity(jsonObject);
					postsContainer.addView(commentItem);
				}else {
					View postItem=new View(MainActivity.act);
					postItem=PostManager.getPostView(jsonObject, isMyself);
					if (isMyself) {
						postItem.setOnClickListener(postClickListener);
					}	
					postsContainer.addView(postItem);
				}

			}
			
			// a full page of 5 means more posts may follow
			if (jsonObjects.length()==5) 
				showLoadMore();
			else 
				loadMoreView.setVisibility(View.GONE);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Inserts the edited view at the old view's index and then removes the old one, so the edit
	 * keeps its place. If old is not in the container, indexOfChild returns -1 and the edited view
	 * is appended at the end.
	 */
	public static void addEditedPost(View old,View edited){
		if (isMyself) 
			edited.setOnClickListener(postClickListener);
		postsContainer.addView(edited,postsContainer.indexOfChild(old));
		postsContainer.removeView(old);

	}
	
}
