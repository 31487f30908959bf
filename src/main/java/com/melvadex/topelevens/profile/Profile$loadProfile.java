/*
 * Fills the profile screen from the response of broadcast$getProfile. The response is an array
 * whose first object holds an info array with the profile fields, plus fan, friend and post
 * arrays. Each part is rendered into the static views that Profile.init looked up, so this task
 * has to run after init. The myself flag chooses between the owner's editable layout and a
 * visitor's layout with a friend button. A parse failure stops the rest of the rendering and
 * leaves whatever was already set.
 */
package com.melvadex.topelevens.profile;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.favteams.FavTeam;
import com.melvadex.topelevens.friends.Friends;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getProfile;
import com.melvadex.topelevens.util.TextProccess;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class Profile$loadProfile extends broadcast$getProfile{

	final Profile profile;
	
	public Profile$loadProfile(Profile profile) {
		this.profile=profile;
	}

	@Override
	protected void onPostExecute(JSONArray jsonRoot) {
		MyWaitingDialog.dismiss();
		JSONArray profileAsArray,fansJson,friendsJson,postsJson;
		JSONObject profileJson,profileInfo;
		try {
			profileJson=jsonRoot.getJSONObject(0);
			profileAsArray=profileJson.getJSONArray("info");
			profileInfo=profileAsArray.getJSONObject(0);
			
			GlobalInfo.setTextAndFont(profile.expertName, profileInfo.getString("expertName"));
			GlobalInfo.setTextAndFont(profile.expertLevel, profileInfo.getString("expertLevel"));
			profile.imageDownloader.download(profileInfo.getString("expertImage"), profile.expertImage, MainActivity.address);
			
			// Stored so that later addPosts calls attach the post click listener only on the
			// owner's profile.
			profile.isMyself=profileInfo.getBoolean("myself");
			
			GlobalInfo.setTextAndFont(profile.rankText, "رتبه: ");
			profile.rankText.setText(profile.rankText.getText().toString()+profileInfo.getString("rank"));
			
			GlobalInfo.setTextAndFont(profile.scoreText, "امتیاز: ");
			// Score and money arrive as doubles and are truncated to int before formatting, so
			// 1234.9 becomes 1234.
			profile.scoreText.setText(profile.scoreText.getText().toString()+TextProccess.addComToNum(((int)profileInfo.getDouble("score"))+""));
			
			profile.goldText.setText(profileInfo.getString("gold"));
			
			profile.silverText.setText(profileInfo.getString("silver"));
			
			profile.bronzeText.setText(profileInfo.getString("bronze"));
			
			profile.moneyText.setText(" X "+TextProccess.addComToNum(((int)profileInfo.getDouble("money"))+""));
			
			String userStatus=profileInfo.getString("status");
			
			// The server sends the literal text null for an unset status, and it is shown as
			// empty.
			if (userStatus.equals("null")) 
				userStatus="";
			
			GlobalInfo.setTextAndFont(profile.statusEdit, userStatus);
			
			GlobalInfo.setTextAndFont(profile.statusText, userStatus);
			
			// Only the owner gets the editable field. Visitors see the read-only label instead.
			if (profileInfo.getBoolean("myself")) {
				profile.statusEdit.setVisibility(View.VISIBLE);
				profile.statusText.setVisibility(View.GONE);
			}else {
				profile.statusEdit.setVisibility(View.GONE);
				profile.statusText.setVisibility(View.VISIBLE);
			}
			
			
			// The user image view is looked up on the activity at this point, not held in a
			// Profile field.
			ImageView userImage=(ImageView)MainActivity.act.findViewById(R.id.userImageView);
			
			profile.imageDownloader.download(profileInfo.getString("image"), userImage, MainActivity.address);
			
			profile.nameText.setText(profileInfo.getString("name"));
			
			if (profileInfo.getBoolean("myself")) {
				// prefer the locally stored user image when present
				try {
					File imageFile=new File(GlobalInfo.getUserImagePath());
					if (imageFile.exists()) {
						userImage.setImageBitmap(BitmapFactory.decodeFile(GlobalInfo.getUserImagePath()));
					}

				} catch (Exception e) {
				}
				
				userImage.setOnClickListener(new OpenInfoFormClickListener(this));
				profile.nameText.setOnClickListener(new OpenInfoFormFromProfileClickListener(this));
			}
			
			fansJson=profileJson.getJSONArray("fan");
			
			GlobalInfo.setTextAndFont(profile.teamsTab, "تیم ها");
			profile.teamsTab.setText(profile.teamsTab.getText().toString()+"("+fansJson.length()+")");
			
			profile.fansContainer.removeAllViews();
			View child;
			LayoutInflater inflater=(LayoutInflater) MainActivity.act.getSystemService(MainActivity.act.LAYOUT_INFLATER_SERVICE);
			// At most three favourite teams are shown inline. For example, five fans give three
			// rows plus a more button, and zero fans give only the empty placeholder.
			int count=3;
			if (fansJson.length()<3) 
				count=fansJson.length();
			
			for (int j = 0; j < count; j++) {
				child=inflater.inflate(R.layout.fav_team_layout, null);
				FavTeam.loadFavTeamItem(child, fansJson.getJSONObject(j), profile.imageDownloader);
				profile.fansContainer.addView(child);
			}
			
			if (fansJson.length()>3) {
				child=Profile.getMoreButton();
				child.setOnClickListener(new ShowFavTeamsClickListener(this, fansJson));
				profile.fansContainer.addView(child);
			}
			
			if (fansJson.length()==0) {
				child=Profile.getIsEmptyItem();
				profile.fansContainer.addView(child);
			}
			
			
			friendsJson=profileJson.getJSONArray("friend");
			
			GlobalInfo.setTextAndFont(profile.friendsTab, "دوستان");
			// The tab count comes from the server's friendCount field, not from the length of the
			// friend array.
			profile.friendsTab.setText(profile.friendsTab.getText().toString()+"("+profileInfo.getString("friendCount")+")");
			
			profile.friendsContainer.removeAllViews();
			
			count=3;
			
			// The owner's profile shows two friends inline, followed by the search box. A
			// visitor's view shows up to three.
			if (profileInfo.getBoolean("myself")) 
				count=2;
			
			if (friendsJson.length()<count) 
				count=friendsJson.length();
			
			for (int k = 0; k < count; k++) {
				child=inflater.inflate(R.layout.friends_list_item, null);
				Friends.loadItem(child, friendsJson.getJSONObject(k), profile.imageDownloader);
				profile.friendsContainer.addView(child);
			}
			
			
			if (profileInfo.getBoolean("myself")) {
				profile.friendsContainer.addView(profile.searchView);
				profile.searchButton.setOnClickListener(new SearchFriendsClickListener(this));
			}
			
			
			// The more button depends only on the array length. A visitor viewing exactly three
			// friends sees all three inline and still gets the more button.
			if (friendsJson.length()>2) {
				child=Profile.getMoreButton();
				child.setOnClickListener(new ShowFriendsClickListener(this, friendsJson));
				profile.friendsContainer.addView(child);
			}
			
			if (friendsJson.length()==0) {
				child=Profile.getIsEmptyItem();
				profile.friendsContainer.addView(child);
			}
			
			
			
			postsJson=profileJson.getJSONArray("post");
			
			// The old rows are cleared first so that addPosts appends the fresh list to an empty
			// container.
			profile.postsContainer.removeAllViews();
			
			profile.addPosts(postsJson);
			
			
		
			// The cover listener is cleared first, and only the owner branch sets a new one.
			profile.coverImage.setOnClickListener(null);
			profile.boostButton.setOnClickListener(new ShowPurchaseItemsClickListener(this));
			if (profileInfo.getBoolean("myself")) {
				profile.ownerActions.setVisibility(View.VISIBLE);
				profile.friendButton.setVisibility(View.GONE);
				
				GlobalInfo.setTextAndFont(profile.boostButton, "افزایش سرمایه");
				profile.boostButton.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.BoostItem));
				profile.statusEdit.setFocusable(true);
				if (profileInfo.getString("status").equals("null")) {
					GlobalInfo.setTextAndFont(profile.statusEdit, "هرچی دوست داری اینجا بنویس");
				}
				// With no cover, the owner sees the hint. In both cases the hint gets the
				// change-cover listener below.
				if (profileInfo.getString("cover").equals("null")) {
					profile.coverHint.setVisibility(View.VISIBLE);
				}
				else{
					profile.imageDownloader.download(profileInfo.getString("cover"), profile.coverImage, MainActivity.address);
					profile.coverHint.setVisibility(View.GONE);
				}
				profile.coverHint.setOnClickListener(new ChangeCoverClickListener(this));
				profile.coverImage.setOnClickListener(new CoverImageClickListener(this));
			}else {
				if (profileInfo.getString("cover").equals("null")) 
					profile.coverImage.setImageResource(Color.TRANSPARENT);
				else
					profile.imageDownloader.download(profileInfo.getString("cover"), profile.coverImage, MainActivity.address);
				profile.coverImage.setOnClickListener(null);
				
				profile.ownerActions.setVisibility(View.GONE);
				GlobalInfo.setTextAndFont(profile.boostButton, "ارسال هدیه");
				profile.boostButton.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.SendAwardItem));
				profile.statusEdit.setFocusable(false);
				profile.friendButton.setVisibility(View.VISIBLE);
				// isFriend decides whether the friend button starts in its remove state or its add
				// state. Profile$addFriend and Profile$removeFriend later flip it the same way.
				if (profileInfo.getBoolean("isFriend")) {
					profile.friendButton.setImageResource(R.drawable.removeicontransparent);
					profile.friendButton.setOnClickListener(new RemoveFriendAlertClickListener(this));
				}else {
					profile.friendButton.setImageResource(R.drawable.addicontransparent);
					profile.friendButton.setOnClickListener(new AddFriendClickListener(this));
				}
				
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// This sits outside the try, so the save button is hidden whether parsing succeeded or
		// failed.
		profile.saveStatusButton.setVisibility(View.GONE);
		
	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
	}
	
	
}
