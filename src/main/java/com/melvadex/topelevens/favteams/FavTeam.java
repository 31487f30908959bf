/*
 * Static helpers that show favourite teams from server JSON. One binds a single row view, and the
 * other opens a full-screen dialog that lists a JSONArray through a shared FavTeamAdapter. Both
 * open a team page through TeamMain using the entry's "id". In the dialog, the row listener also
 * dismisses the dialog.
 */
package com.melvadex.topelevens.favteams;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.team.TeamMain;
import com.melvadex.topelevens.util.SetTextSize;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavTeam {
	/**
	 * Created on the first dialog and reused by every later one; setJson replaces its rows and
	 * dialog each time.
	 */
	static FavTeamAdapter adapter = null;
   /**
    * Binds one favourite-team row from JSON holding "name" and "logo". The remove icon is hidden,
    * and tapping the row or the logo opens the team by its "id". Any exception is
    * logged.
    */
   public static void loadFavTeamItem(View packet0,final JSONObject packet1,ImageDownloader packet2)
   {
       try {
       // A new holder is filled and attached only on a view's first bind. After that the earlier
       // tag is read back, so a recycled view keeps its first lookups.
       FavTeamItemViewHolder packet4 = new FavTeamItemViewHolder();
       if (packet0.getTag() == null) {
           packet4.logo = (ImageView) packet0.findViewById(R.id.logo);
           packet4.name = (TextView) packet0.findViewById(R.id.teamName);
           packet4.remove = (ImageView) packet0.findViewById(R.id.removeFav);
           packet4.teamMainLy = packet0.findViewById(R.id.favTeamMain);
           packet0.setTag(packet4);
           
       }
       packet4 = (FavTeamItemViewHolder) packet0.getTag();
       GlobalInfo.setTextAndFont(packet4.name, packet1.getString("name"));
       packet2.download(packet1.getString("logo"), packet4.logo, MainActivity.address);
       packet4.remove.setVisibility(View.GONE);
       packet4.teamMainLy.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
            // optInt gives 0 when "id" is absent, so team 0 is opened instead of an exception
            // being thrown.
            new TeamMain((MainActivity) MainActivity.act, packet1.optInt("id"));
        }
    });
       packet4.logo.setOnClickListener(new OnClickListener() {

           @Override
           public void onClick(View v) {
               new TeamMain((MainActivity) MainActivity.act, packet1.optInt("id"));

           }
       });
       }catch (Exception e)
       {
           e.printStackTrace();
       }
   }
   
   public static void showFavTeamListFromJson(JSONArray packet0)
   {
       // Full-screen dialog with a transparent window background that reuses the avatar list
       // layout for team rows.
       final Dialog packet2=new Dialog(MainActivity.act,android.R.style.Theme_Black_NoTitleBar);
       packet2.setContentView(R.layout.show_avatar_layout);
       packet2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
       TextView packet3= (TextView) packet2.findViewById(R.id.collectionTitle);
       SetTextSize.set(packet3, 40);
       GlobalInfo.setTextAndFont(packet3, " تیم های مورد علاقه ");
       // Appends the entry count to the title, so an array of three teams shows the title followed
       // by "(3)".
       packet3.setText(packet3.getText().toString()+"("+packet0.length()+")");
       ListView listView1=(ListView) packet2.findViewById(R.id.avatars_list);
       if(adapter==null)
       {
          adapter=new FavTeamAdapter();
       }
       listView1.setAdapter(adapter);
       // Handing over the dialog lets each row's listener close it after opening a team.
       adapter.setJson(packet0, packet2);
       packet2.show();
   }
}
