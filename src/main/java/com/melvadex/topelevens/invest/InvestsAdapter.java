/*
 * Feeds the MyInvests list: while the shared isEmpty flag is set it reports one row with a fixed
 * message, otherwise one row per JSON object in myInvests.invests. A row shows both teams, goals,
 * net income, the invested amount or the live minute, the score and a colour keyed to the victory
 * code. Tapping a row opens that match.
 */
package com.melvadex.topelevens.invest;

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

class InvestsAdapter extends BaseAdapter {
	final MyInvests myInvests;

	InvestsAdapter(MyInvests myInvests) {
		this.myInvests = myInvests;
	}

	@Override
	public int getCount() {
		// Gives one placeholder row when empty, otherwise the number of fetched invests, which
		// LoadMoreClickListener also sends as the next offset.
		return (MyInvests.isEmpty) ? 1 : myInvests.invests.length();
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {

		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup group) {
		if (MyInvests.isEmpty) {

			view = MainActivity.act.getLayoutInflater().inflate(
					R.layout.invests_empty, null);
			GlobalInfo.setTextAndFont(
					((TextView) view.findViewById(R.id.investEmptyText)),
					"شما تاکنون بر روی هیچ تیمی سرمایه گذاری نکرده اید. برای این کار به صفحه \u00a0یکی از بازی های پیش رو رفته و در قسمت رویداد ها بر روی تیم دلخواه \u00a0خود سرمایه گذاری کنید");

		} else {

			// A new row builds its holder once and stores it as the tag, and recycled rows reuse
			// it. Every field below must therefore be set on each call, or values from another row
			// stay visible.
			if (view == null) {
				view = MainActivity.act.getLayoutInflater().inflate(
						R.layout.match_log_item, null);
				InvestViewHolder holder = new InvestViewHolder();
				holder.awayLogo = (ImageView) view.findViewById(R.id.alAwayLogo);
				holder.awayName = (TextView) view.findViewById(R.id.alAwayName);
				holder.awayResult = (TextView) view
						.findViewById(R.id.alAwayResult);
				holder.homeLogo = (ImageView) view.findViewById(R.id.alHomeLogo);
				holder.homeName = (TextView) view.findViewById(R.id.alHomeName);
				holder.homeResult = (TextView) view
						.findViewById(R.id.alHomeResult);
				holder.income = (TextView) view.findViewById(R.id.alIncome);
				holder.resultBg = (ViewGroup) view.findViewById(R.id.alResultBg);
				holder.midCol = (ViewGroup) view.findViewById(R.id.almidcol);
				holder.moneyUnit = (TextView) view.findViewById(R.id.alMoneyU);
				holder.arrowLeft = (ImageView) view
						.findViewById(R.id.alArrowLeft);
				holder.arrowRight = (ImageView) view
						.findViewById(R.id.alArrowRight);
				holder.score = (TextView) view.findViewById(R.id.alPoints);
				holder.scoreHint = (TextView) view
						.findViewById(R.id.alPointsText);
				holder.resultLayout = (ViewGroup) view.findViewById(R.id.alResultLayout);
				holder.amount = (TextView) view.findViewById(R.id.activitylog_item_amount);

				view.setTag(holder);
			}
			InvestViewHolder holder = (InvestViewHolder) view.getTag();
			JSONObject obj;
			try {
				obj = myInvests.invests.getJSONObject(pos);
				MainActivity.imageDownloader.download(
						obj.getString("awayLogo"), holder.awayLogo,
						MainActivity.address);
				GlobalInfo.setTextAndFont(holder.awayName, obj.getString("away"));
				GlobalInfo.setTextAndFont(holder.awayResult,
						obj.getString("awayGoal"));
				MainActivity.imageDownloader.download(
						obj.getString("homeLogo"), holder.homeLogo,
						MainActivity.address);
				GlobalInfo.setTextAndFont(holder.homeName, obj.getString("home"));
				GlobalInfo.setTextAndFont(holder.homeResult,
						obj.getString("homeGoal"));
				// Net is income minus invest, truncated toward zero: income 150.7 and invest 100
				// give 50, shown green, and a negative net shows red.
				int incomeI = (int) (obj.getDouble("income") - obj.getDouble("invest"));
				GlobalInfo.setTextAndFont(holder.income, incomeI+"");
				if(incomeI>=0){
					holder.income.setTextColor(MainActivity.act.getResources().getColor(R.color.Green));
				}else{
					holder.income.setTextColor(Color.RED);
				}
				holder.amount.setText(obj.getString("invest"));
				// Status "A" hides the result area and shows the invested amount instead.
				if (obj.getString("status").equals("A")) {
					holder.resultLayout.setVisibility(View.INVISIBLE);
					holder.amount.setVisibility(View.VISIBLE);
				}else{
					holder.resultLayout.setVisibility(View.VISIBLE);
					holder.amount.setVisibility(View.GONE);
				}
				view.setOnClickListener(new MatchClickListener(obj));
				int color = 0;
				
				// Victory 0 replaces the income text with the jallali field and shows matchTime
				// without its last three characters, so "18:30:00" becomes "18:30", both in grey.
				// Other codes show the fixed coin unit in white.
				if (obj.getInt("victory") == 0) {
					holder.income.setText(obj.getString("jallali"));
					holder.moneyUnit.setText(obj.getString("matchTime")
							.subSequence(
									0,
									obj.getString("matchTime").length() - 3));
					holder.income.setTextColor(Color.GRAY);
					holder.moneyUnit.setTextColor(Color.GRAY);
				} else {
					GlobalInfo.setTextAndFont(holder.moneyUnit, "سکه");
					holder.income.setTextColor(Color.WHITE);
					holder.moneyUnit.setTextColor(Color.WHITE);
				}
				// Live statuses override the unit text: H1, H2 or X show the current minute, such
				// as "67'", and B shows "H.T".
				if (obj.getString("status").equals("H1")
						|| obj.getString("status").equals("H2")
						|| obj.getString("status").equals("X")) {
					holder.moneyUnit.setText(obj.getString("matchCurrent")
							+ "'");
				} else if (obj.getString("status").equals("B")) {
					holder.moneyUnit.setText("H.T");
				}
				// Multiplying and then dividing by 10 leaves the value unchanged, so the cast only
				// truncates: 7.9 shows as 7.
				holder.score.setText((int) (obj.getDouble("score") * 10 / 10)
						+ "");
				GlobalInfo.setTextAndFont(holder.scoreHint, "امتیاز");
				// Victory 1 gives green, -1 red, and 2, -2 or 3 yellow; any other code leaves
				// color at 0.
				if (obj.getInt("victory") == 1) {
					color = MainActivity.act.getResources().getColor(R.color.Green);
				} else if (obj.getInt("victory") == -1) {
					color = Color.RED;
				} else if (obj.getInt("victory") == 2
						|| obj.getInt("victory") == -2
						|| obj.getInt("victory") == 3) {
					color = MainActivity.act.getResources().getColor(R.color.Yellow);
				}
				holder.resultBg.setBackgroundColor(color);
				// A true side shows only the right arrow and a false side only the left, and only
				// the shown arrow gets the colour filter.
				if (obj.getBoolean("side")) {
					holder.arrowLeft.setVisibility(View.GONE);
					holder.arrowRight.setVisibility(View.VISIBLE);
					holder.arrowRight.setColorFilter(color);
				} else {
					holder.arrowLeft.setVisibility(View.VISIBLE);
					holder.arrowRight.setVisibility(View.GONE);
					holder.arrowLeft.setColorFilter(color);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return view;

	}

}
