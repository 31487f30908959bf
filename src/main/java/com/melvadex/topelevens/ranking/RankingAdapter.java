/*
 * Adapter that draws one row for each entry of the static Ranking.currentArray, so replacing that
 * array and calling notifyDataSetChanged changes what the list shows. Rows keep their views in a
 * RankingHolder. Each bind colours the row, fills its texts and images, and attaches a click
 * listener carrying that row's entry.
 */
package com.melvadex.topelevens.ranking;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.json.JSONObject;

class RankingAdapter extends BaseAdapter
{
	final Ranking ranking;

	RankingAdapter(Ranking ranking) {
		super();
		
		this.ranking=ranking;
	}
	
	public int getCount()
	{
		// Reads the array on every call, so the count follows whichever array a tab or the request
		// set last.
		return Ranking.currentArray.length();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Only freshly inflated rows look up their views; recycled rows reuse the holder stored in
		// their tag.
		if (convertView == null)
		{
			convertView = MainActivity.act.getLayoutInflater().inflate(
					R.layout.listview_item_rank, null);

			RankingHolder rh = new RankingHolder();
			rh.ivCup = (ImageView) convertView.findViewById(R.id.ivGoldCup);
			rh.ivUserImage = (ImageView) convertView.findViewById(R.id.ivUserImage);
			rh.tvBronze = (TextView) convertView.findViewById(R.id.tvBronze);
			rh.tvGold = (TextView) convertView.findViewById(R.id.tvGold);
			rh.tvName = (TextView) convertView.findViewById(R.id.tvName);
			rh.tvRank = (TextView) convertView.findViewById(R.id.tvRank);
			rh.tvScore = (TextView) convertView.findViewById(R.id.tvScore);
			rh.tvSilver = (TextView) convertView.findViewById(R.id.tvSilver);
			rh.mainLy = convertView.findViewById(R.id.mainLy);
			convertView.setTag(rh);
		}

		RankingHolder _rh = (RankingHolder) convertView.getTag();

		try
		{
			// If "myself" or any later field is missing, an exception is thrown and the catch
			// leaves the row showing whatever it held before.
			JSONObject obj = Ranking.currentArray.getJSONObject(position);
			// highlight the current user's own row
			if (obj.getBoolean("myself"))
			{
				_rh.mainLy.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.theme));
				_rh.tvBronze.setTextColor(Color.WHITE);
				_rh.tvGold.setTextColor(Color.WHITE);
				_rh.tvName.setTextColor(Color.WHITE);
				_rh.tvRank.setTextColor(Color.WHITE);
				_rh.tvScore.setTextColor(Color.WHITE);
				_rh.tvSilver.setTextColor(Color.WHITE);
				
			}
			else
			{
				// Both branches set every colour, because a recycled row may still carry the
				// highlight of the row it showed before.
				_rh.mainLy.setBackgroundColor(Color.WHITE);
				_rh.tvBronze.setTextColor(Color.DKGRAY);
				_rh.tvGold.setTextColor(Color.DKGRAY);
				_rh.tvName.setTextColor(Color.DKGRAY);
				_rh.tvRank.setTextColor(Color.DKGRAY);
				_rh.tvScore.setTextColor(Color.DKGRAY);
				_rh.tvSilver.setTextColor(Color.DKGRAY);
			}
			
			GlobalInfo.setTextAndFont(_rh.tvBronze,obj.getString("bronze"));
			GlobalInfo.setTextAndFont(_rh.tvGold, obj.getString("gold"));
			GlobalInfo.setTextAndFont(_rh.tvName, obj.getString("name"));
			GlobalInfo.setTextAndFont(_rh.tvRank, obj.getString("rank"));
			// The score is read as a double and cut to an int, so 1234.9 is shown as "1234".
			GlobalInfo.setTextAndFont(_rh.tvScore, (int) obj.getDouble("score")+"");
			GlobalInfo.setTextAndFont(_rh.tvSilver, obj.getString("silver"));
			MainActivity.imageDownloader.download(obj.getString("image"), _rh.ivUserImage, MainActivity.address);
			
			MainActivity.imageDownloader.download(obj.getString("expertImage"), _rh.ivCup, MainActivity.address);
			
			// A new listener on each bind ties the click to this position's entry rather than to
			// the entry the recycled row first showed.
			convertView.setOnClickListener(new RankingUserClickListener(this, obj));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return convertView;
	}
}
