/*
 * Builds the news title list page. The constructor stores the root view, a fixed hash, the
 * starting news id, the files directory path and an image downloader. setnewslist later binds a
 * row list to the news_list ListView through a new adapter. It also wires the three category tabs
 * and, once per instance, adds an ad header and a loading footer. The footer's see-more control
 * either starts a next-page load or shows the end label. rootView and newslist are static, so the
 * latest instance's values are what every reader sees.
 */
package com.melvadex.topelevens.news;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsTitle {
	/**
	 * Static, so building another NewsTitle changes the root that setnewslist searches.
	 */
	static View rootView;
	public String newsTitle;
	public String newsResource;
	public String newsStar;
	public String address;
	public String newsDateTime;
	public String newsId;
	public String newsBrief;
	public String newsThumb;
	public String hash;
	public NewsViewPager vp;
	public ImageDownloader imageDownloader;
	public static ArrayList newslist;
	public View news_Title_List_Footer = null;
	public View news_Title_List_Header = null;
	public TextView international_news,national_news,all_news;
	public ListView listView1;
	public TextView seeMoreNews,seeMore;
	public LinearLayout adsNewsTitleFooterLayout;
	public LinearLayout seeMoreNewsLayout;
	/**
	 * Starts as "0", but the constructor overwrites it with the given id.
	 */
	public String lastNewsId="0";	
	public String lastNewsNational;	
	public ArrayList newsdetail;	
	public NewsTitle$newsAdapter adapter;
	
	public NewsTitle(NewsViewPager vp,View view,Activity act,String id) {
		rootView = view;
		// This fixed value is what LoadMoreNewsClickListener sends as the hash.
		hash = "hhgfgf";
		lastNewsId = id;
		
		// The adapter passes this path to the image downloader with each thumbnail.
		address = MainActivity.act.getFilesDir().getAbsolutePath().toString();
		imageDownloader = new ImageDownloader(MainActivity.act);
		this.vp=vp;
	}
	// Returns how long ago newsDateTime was, as minutes, hours or days; null if it cannot be parsed.
	public String DateDifferent(){
		// Now is formatted and then parsed with the same pattern, which drops milliseconds so both
		// dates have the same precision.
		String CurrentString =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
		String dif =null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		try {
		    Date date1 = format.parse(newsDateTime);
		    Date date2 = format.parse(CurrentString);
		    long difference = date2.getTime() - date1.getTime();
		    // A timestamp in the future is clamped to zero and so reads as 0 minutes ago.
		    if(difference<0)
			{
				difference = 0;
			}
		    // Example: 26 h 5 min gives days 1, hours 2, minutes 5, and only "1" days is shown; 45
		    // min gives 0 days and 0 hours, so 45 minutes is shown.
		    long diffMinutes = difference / (60 * 1000) % 60;
		    long diffHours = difference / (60 * 60 * 1000) % 24;
		    long diffDays = difference / (24 * 60 * 60 * 1000);
		    if(diffDays == 0 && diffHours == 0)
		    	dif = (String.valueOf(diffMinutes))+" دقیقه پیش";
		    else if(diffDays == 0 )
		    	dif = (String.valueOf(diffHours))+" ساعت پیش";
		    else 
				dif = (String.valueOf(diffDays))+" روز پیش";
		    } catch (Exception exception) {
		        exception.printStackTrace();
		    }
		 return dif;
	}
	public void changeCat()
	{
		// Looked up on the activity rather than rootView, so all three ids must be present in the
		// activity's current layout.
		international_news = (TextView)  MainActivity.act.findViewById(R.id.international_news);
		GlobalInfo.setTextAndFont(international_news,"خارجی");
		national_news = (TextView)  MainActivity.act.findViewById(R.id.national_news);
		GlobalInfo.setTextAndFont(national_news,"داخلی");
		all_news = (TextView)  MainActivity.act.findViewById(R.id.all_news);
		GlobalInfo.setTextAndFont(all_news, "همه");
		
		// Listeners are replaced on every call, and each holds this instance.
		all_news.setOnClickListener(new AllNewsTabClickListener(this));
		
		national_news.setOnClickListener(new NationalNewsTabClickListener(this));
		
		international_news.setOnClickListener(new InternationalNewsTabClickListener(this));
	}
	public void setnewslist(ArrayList arrayList,String lastNewsId,String lastNewsNational)
	{
		adapter = new NewsTitle$newsAdapter(this, arrayList);
		this.lastNewsId = lastNewsId;
		this.lastNewsNational = lastNewsNational;
		// The static newslist now refers to the same list the new adapter reads.
		newslist = arrayList;
		listView1 = (ListView)rootView.findViewById(R.id.news_list);
		
   	 	changeCat();

   	 	
		// Header and footer are added only once per instance because these fields stay set; later
		// calls only rewire the tabs and swap the adapter.
		if(news_Title_List_Header == null)
		{
			news_Title_List_Header = MainActivity.act.getLayoutInflater().inflate(R.layout.ads_layout_news, null);

			// Added before setAdapter below, which older Android releases require for list headers
			// and footers.
			listView1.addHeaderView(news_Title_List_Header);
			new AdsLoader(news_Title_List_Header,AdsPositions.adsPosNews,adsTypes.listHeader,0);
		}
    	if(news_Title_List_Footer == null)
    	{
              news_Title_List_Footer = MainActivity.act.getLayoutInflater().inflate(R.layout.loading_news, null);
              new AdsLoader(news_Title_List_Footer,AdsPositions.adsPosNews,adsTypes.listFooter,0);
              
              // A non-empty first page makes the footer a live see-more button; an empty one shows
              // the end label and removes the click listener.
              if(arrayList.size()!=0)
              {
                     news_Title_List_Footer.setVisibility(arrayList.size() ==0?View.GONE:View.VISIBLE);
                     seeMore = (TextView)news_Title_List_Footer.findViewById(R.id.seeMoreNews);
                     GlobalInfo.setTextAndFont(seeMore, "خبر های بیشتر");
                     seeMore.setTextColor(Color.rgb(255, 255, 255));
                     seeMoreNewsLayout = (LinearLayout)news_Title_List_Footer.findViewById(R.id.seeMoreNewsLayout);
                     seeMoreNewsLayout.setOnClickListener(new LoadMoreNewsClickListener(this));

              }
              else
              {
            	  news_Title_List_Footer.setVisibility(View.VISIBLE);
              	TextView tv = (TextView)news_Title_List_Footer.findViewById(R.id.news_off);
              	GlobalInfo.setTextAndFont(tv, "انتهای اخبار");
              	tv.setTextColor(Color.rgb(192, 0, 0));
              	// Looked up here too, as the category tabs rebind them after an empty first page.
              	seeMore = (TextView)news_Title_List_Footer.findViewById(R.id.seeMoreNews);
              	seeMoreNewsLayout = (LinearLayout)news_Title_List_Footer.findViewById(R.id.seeMoreNewsLayout);
              	seeMoreNewsLayout.setOnClickListener(null);
              }
              // Also added before setAdapter, for the same reason as the header.
              listView1.addFooterView(news_Title_List_Footer);
       }
    	// A new adapter on every call makes the list show arrayList from scratch.
    	listView1.setAdapter(adapter);
	}
	
}
