/*
 * Drives the match event list and its invest header. The constructor empties any earlier static
 * adapter, creates the shared image downloader once, and adds a header whose invest part starts
 * hidden. set_params resets the row lists and sets the favorite and alarm icons for one event.
 * setEvent fills the lists, the vote and invest header and the footer ad, then attaches the static
 * adapter. Much of the state is static so the adapter and the getMoney and setInvest tasks can
 * read it: isEmpty, investEnabled, eventId, the invest limits and totals, and investDialog, which
 * showInvestDialog builds.
 */
package com.melvadex.topelevens.matchdetail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.util.TextProccess;

import java.util.ArrayList;

public class EventViewer {
	/**
	 * Parallel row lists: the same index in time, player_name, logo_url, event_url and
	 * eventDateTime describes one adapter row.
	 */
	public ArrayList time;
	public ArrayList player_name;
	public ArrayList logo_url;
	public ArrayList event_url;
	public int adapter_count;
	public ArrayList eventDateTime;
	String matchKey;
	/**
	 * Shared by every viewer; the last constructor call decides which ListView it points to.
	 */
	public static ListView listview;
	public static EventViewer$CustomAdapter adapter = null;
	private int seekMax = 10000;
	/**
	 * True when setEvent got an empty first list; set_params clears it, and the adapter reads it
	 * to show the no-result view.
	 */
	public static boolean isEmpty;
	View adsFooterView;
	View headerView;
	/**
	 * Static, so the last set_params call wins; setInvest uses it to drop the offline match_info
	 * entry.
	 */
	static int eventId;

	/**
	 * Inputs for showInvestDialog, read when the getMoney task finishes; setEvent fills the limits
	 * and vote and invest totals, and getMoney sets money.
	 */
	static String dialogTitle;
	static double money;
	static double minInvest;
	static double maxInvest;
	static int homeVotes;
	static int awayVotes;
	static int homeInvest;
	static int awayInvest;
	static boolean sideSelected;
	static int reserveCount;
	static double reserveRateA;
	static double reserveRateB;
	static double reserveRateC;
	static double reserveRateD;
	static double reserveRateE;

	/**
	 * Copied from setEvent's investMode; it also changes getCount when there are no events.
	 */
	static boolean investEnabled;

	/**
	 * The open stake dialog, kept so setInvest can show its spinner inside it and dismiss it on
	 * success.
	 */
	static Dialog investDialog;
	/**
	 * Created on first construction and then shared by all viewers and the adapter.
	 */
	static ImageDownloader imageDownloader = null;

	/**
	 * Raises x to the power x, where x is the base-20 logarithm of num: 20 gives 1, 400 gives x =
	 * 2 and so 4, and 1 gives pow(0, 0) = 1.
	 */
	public static double calculateLogNum(double num) {
		double x = Math.log10(num) / Math.log10(20);
		return Math.pow(x, x);
	}

	/**
	 * The index of each code drives setEventIcon's switch; ST and FI sit at 12 and 13, past the
	 * last case, so they get no icon.
	 */
	static String[] eventCodes = { "a", "go", "i", "og", "pg", "pm", "ps",
			"rc", "si", "so", "yc", "2y", "ST", "FI" };

	String[] persianLabels = { "پاس گل", "گل", "مصدومیت", "گل به خودی", "پنالتی",
			"پنالتی از دست رفته", "گرفتن پنالتی", "کارت قرمز", "تعویض - بازیکن ورودی",
			"تعویض- بازیکن خروجی", "کارت زرد", "کارت زرد / کارت قرمز" };

	/**
	 * Linear scan that returns the index of event in eventCodes, or -1 when absent; the codes are
	 * distinct, so at most one index matches. A null event throws NullPointerException.
	 */
	public static int getEventIndexByName(String event) {
		int res = -1;
		for (int i = 0; i < eventCodes.length; i++) {
			if (event.equals(eventCodes[i])) {
				res = i;
			}
		}
		return res;
	}

	public EventViewer(View v, Activity act) {
		try {
			// Clears the rows an earlier viewer left in the adapter; on the first construction
			// adapter is null and the exception is swallowed.
			adapter.setSize(0);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
		if (imageDownloader == null)
			imageDownloader = new ImageDownloader(MainActivity.act);
		listview = ((ListView) v.findViewById(R.id.listEvent));
		listview.setDivider(null);
		adsFooterView = MainActivity.act.getLayoutInflater().inflate(
				R.layout.adsfooterlayout, null);
		// headerView is made here, so set_params and setEvent, which read its child views, must
		// follow the constructor.
		headerView = MainActivity.act.getLayoutInflater().inflate(
				R.layout.investlayout, null);
		// The invest part of the header stays hidden until setEvent is told investing is on.
		headerView.findViewById(R.id.investLinear).setVisibility(View.GONE);
		listview.addHeaderView(headerView);
	}

	public void setEvent(ArrayList port_number, ArrayList logo_url,
			ArrayList event_url, ArrayList time_date, int adapter_count,
			ArrayList eventDateTime, boolean enableInvest, boolean investMode,
			int homeVotes, int homeInvest, int awayVotes, int awayInvest,
			String homeLogoUrl, String awayLogoUrl, String homeName,
			String awayName, int[] homeInvestList, int[] awayInvestList,
			double minInvest, double maxInvest) {

		// Two flags apply here: enableInvest shows the investLinear block, while investMode shows
		// the middle vote section and sets investEnabled.
		if (!enableInvest) {
			headerView.findViewById(R.id.investLinear).setVisibility(View.GONE);
		} else {
			headerView.findViewById(R.id.investLinear).setVisibility(
					View.VISIBLE);
		}

		this.investEnabled = investMode;

		if (!investEnabled) {
			headerView.findViewById(R.id.linearLayout_middle).setVisibility(
					View.GONE);
		} else {
			headerView.findViewById(R.id.linearLayout_middle).setVisibility(
					View.VISIBLE);

			((TextView) headerView.findViewById(R.id.state_homeTeam_score))
					.setText(TextProccess.addComToNum(String
							.valueOf(homeInvest)));
			((TextView) headerView.findViewById(R.id.state_homeTeam_point))
					.setText(String.valueOf(homeVotes));
			((TextView) headerView.findViewById(R.id.state_AwayTeam_score))
					.setText(TextProccess
							.addComToNum(String.valueOf(awayInvest)));
			((TextView) headerView.findViewById(R.id.state_AwayTeam_point))
					.setText(String.valueOf(awayVotes));

			TextView homeTeamPointLabel = (TextView) headerView
					.findViewById(R.id.state_homeTeam_pointLabel);
			TextView awayTeamPointLabel = (TextView) headerView
					.findViewById(R.id.state_altTeam_pointLabel);
			homeTeamPointLabel.setText(" سکه ");
			awayTeamPointLabel.setText(" سکه ");

			TextView homeTeamScoreLabel = (TextView) headerView
					.findViewById(R.id.state_homeTeam_scoreLabel);
			TextView awayTeamScoreLabel = (TextView) headerView
					.findViewById(R.id.state_AwayTeam_scoreLabel);
			homeTeamScoreLabel.setText(" نفر ");
			awayTeamScoreLabel.setText(" نفر ");

			ImageView logo_homeTeam = ((ImageView) headerView
					.findViewById(R.id.matchHomeLogoImageView));
			// Header logos are cached under MainActivity.address, unlike row logos, which use the
			// files directory.
			imageDownloader.download(homeLogoUrl, logo_homeTeam,
					MainActivity.address);
			ImageView logo_awayTeam = ((ImageView) headerView
					.findViewById(R.id.matchAwayLogoImageView));
			imageDownloader.download(awayLogoUrl, logo_awayTeam,
					MainActivity.address);
			((TextView) headerView.findViewById(R.id.matchHomeNameLabel))
					.setText(homeName);
			((TextView) headerView.findViewById(R.id.matchAwayNameLabel))
					.setText(awayName);

			// Five trend slots per side, found by building the ids matchInvestHome1..5 and
			// matchInvestAway1..5; a positive value shows up, zero shows equall, negative shows
			// down.
			for (int i = 0; i < 5; i++) {

				int id1;
				int id2;
				// Each side has its own try, so a missing view or an array shorter than five skips
				// only that slot.
				try {
					id1 = MainActivity.act.getResources().getIdentifier(
							"matchInvestHome" + String.valueOf(i + 1), "id",
							MainActivity.act.getPackageName());
					ImageView homeStateImage = ((ImageView) headerView
							.findViewById(id1));
					if (homeInvestList[i] > 0)
						homeStateImage.setImageResource(R.drawable.up);
					if (homeInvestList[i] == 0)
						homeStateImage.setImageResource(R.drawable.equall);
					if (homeInvestList[i] < 0)
						homeStateImage.setImageResource(R.drawable.down);
				} catch (Exception e1) {
				}
				try {
					id2 = MainActivity.act.getResources().getIdentifier(
							"matchInvestAway" + String.valueOf(i + 1), "id",
							MainActivity.act.getPackageName());
					ImageView awayStateImage = ((ImageView) headerView
							.findViewById(id2));
					if (awayInvestList[i] > 0)
						awayStateImage.setImageResource(R.drawable.up);
					if (awayInvestList[i] == 0)
						awayStateImage.setImageResource(R.drawable.equall);
					if (awayInvestList[i] < 0)
						awayStateImage.setImageResource(R.drawable.down);
				} catch (Exception e) {
				}
			}
			// Shares of the vote count, truncated: 3 and 1 give 75 and 25, while 1 and 2 give 33
			// and 66, so the two can sum under 100. With no votes at all, 0f/0f is NaN and the int
			// cast gives 0.
			int homeProgress = (int) ((float) homeVotes
					/ (float) (homeVotes + awayVotes) * 100.0f);
			int awayProgress = (int) ((float) awayVotes
					/ (float) (awayVotes + homeVotes) * 100.0f);
			ProgressBar homeProgressBar = ((ProgressBar) headerView
					.findViewById(R.id.state_homeTeam_proBar));
			ProgressBar awayProgressBar = ((ProgressBar) headerView
					.findViewById(R.id.state_AwayTeam_proBar));
			TextView homeTeamPercentLabel = (TextView) headerView
					.findViewById(R.id.state_homeTeam_percentLabel);
			TextView awayTeamPercentLabel = (TextView) headerView
					.findViewById(R.id.state_AwayTeam_percentLabel);
			TextView homeTextTeamPercent = (TextView) headerView
					.findViewById(R.id.state_homeTeam_percent);
			TextView awayTextTeamPercent = (TextView) headerView
					.findViewById(R.id.state_AwayTeam_percent);
			homeTeamPercentLabel.setText(" درصد ");
			awayTeamPercentLabel.setText(" درصد ");
			homeProgressBar.setProgress(homeProgress);
			awayProgressBar.setProgress(awayProgress);
			homeTextTeamPercent.setText(String.valueOf(homeProgress));
			awayTextTeamPercent.setText(String.valueOf(awayProgress));
			TextView helpInvestText = ((TextView) headerView
					.findViewById(R.id.linearLayout_quest_investText));
			helpInvestText.setText("فکر می کنید کدام تیم برنده این بازی است؟");
			TextView moreInfo = (TextView) headerView
					.findViewById(R.id.moreInfo);
			moreInfo.setText("بیشتر بدانید ...");
			moreInfo.setOnClickListener(new HelpClickListener(this));

			// These statics feed showInvestDialog later, when the getMoney task finishes; they are
			// set only when investMode is true.
			this.minInvest = minInvest;
			this.maxInvest = maxInvest;
			this.homeVotes = homeVotes;
			this.awayVotes = awayVotes;
			this.homeInvest = homeInvest;
			this.awayInvest = awayInvest;

			// Logos are clickable only in invest mode, since these listeners are set only inside
			// this branch.
			logo_homeTeam.setOnClickListener(new StakeHomeClickListener(this,
					homeName));
			logo_awayTeam.setOnClickListener(new StakeAwayClickListener(this,
					awayName));
		}
		// isEmpty follows the first list's size, independently of adapter_count, which sets the
		// row count.
		if (port_number.size() == 0) {
			isEmpty = true;
		} else {
			isEmpty = false;
		}
		// The first list becomes player_name; rows show it as the player text, or pass it to the
		// video link for TV rows.
		this.player_name = port_number;
		this.logo_url = logo_url;
		this.event_url = event_url;
		this.time = time_date;
		this.eventDateTime = eventDateTime;
		this.adapter_count = adapter_count;
		// The adapter is built for this EventViewer, so it reads this viewer's lists and not those
		// of the viewer (match page or events dialog) that built it before.
		if (adapter == null || adapter.owner != this) {
			adapter = new EventViewer$CustomAdapter(this);
		}
		// setSize runs on every call, also for a reused adapter, to set the row count and its
		// cache path.
		adapter.setSize(this.adapter_count);

		// ADS

		if (adapter_count > 0) {
			// The count check keeps repeated calls from adding the footer twice, and the footer is
			// removed when there are no rows.
			if (listview.getFooterViewsCount() == 0) {
				listview.addFooterView(adsFooterView);
			}
			new AdsLoader(adsFooterView, AdsPositions.adsPosMatch,
					adsTypes.event, MatchView.globalMid);
		} else {
			if (listview.getFooterViewsCount() > 0) {
				listview.removeFooterView(adsFooterView);
			}
		}
		// The adapter is notified and then attached, so a list showing a replaced adapter switches
		// to the new one.
		adapter.notifyDataSetChanged();
		listview.setAdapter(adapter);
	}

	/**
	 * Sets the drawable for an event code; codes with no case, including unknown ones, leave the
	 * ImageView unchanged.
	 */
	final void setEventIcon(String event_url, ImageView imageView) {
		switch (getEventIndexByName(event_url)) {
		case 0:
			imageView.setImageResource(R.drawable.a);
			break;
		case 1:
			imageView.setImageResource(R.drawable.go);
			break;
		case 2:
			imageView.setImageResource(R.drawable.i);
			break;
		case 3:
			imageView.setImageResource(R.drawable.og);
			break;
		case 4:
			imageView.setImageResource(R.drawable.pg);
			break;
		case 5:
			imageView.setImageResource(R.drawable.pm);
			break;
		case 6:
			imageView.setImageResource(R.drawable.ps);
			break;
		case 7:
			imageView.setImageResource(R.drawable.rc);
			break;
		case 8:
			imageView.setImageResource(R.drawable.si);
			break;
		case 9:
			imageView.setImageResource(R.drawable.so);
			break;
		case 10:
			imageView.setImageResource(R.drawable.yc);
			break;
		case 11:
			imageView.setImageResource(R.drawable.r2y);
			break;
		default:
			break;
		}

	}

	/**
	 * Builds and shows a new full-screen stake dialog on each call and keeps it in investDialog.
	 * The seek bar spans 0 to 10000. OddsSeekBarListener receives the balance, the vote and invest
	 * totals, the limits, the earlier stake and side, and the four total views.
	 */
	static void showInvestDialog(String dialogTitle, double currentMoney,
			double invest, boolean side, boolean sideSelected,
			double minInvest, double maxInvest, int homeVotes, int awayVotes,
			int homeInvest, int awayInvest) {

		investDialog = new Dialog(MainActivity.act,
				android.R.style.Theme_Black_NoTitleBar);
		investDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		investDialog.setContentView(R.layout.investpartlayout);
		// A zero color is fully transparent ARGB, so only the layout's own background shows.
		investDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		// Dialog title
		TextView title = (TextView) investDialog
				.findViewById(R.id.investPartTitle);
		GlobalInfo.setTextAndFont(title, dialogTitle);

		TextView titreBoogie = (TextView) investDialog
				.findViewById(R.id.investPartSelectMalooText);
		GlobalInfo.setTextAndFont(titreBoogie, "موجودی شما : ");
		TextView increaseMoney = (TextView) investDialog
				.findViewById(R.id.investPartPurchaseMoney);
		GlobalInfo.setTextAndFont(increaseMoney, "افزایش سرمایه");
		increaseMoney.setOnClickListener(new PurchaseClickListener());
		GlobalInfo.setTextAndFont(((TextView) investDialog.findViewById(R.id.investPartDesc2)),
				"لطفاً مبلغ مورد نظر را انتخاب نمایید");
		GlobalInfo.setTextAndFont(((TextView) investDialog.findViewById(R.id.investPartBuy)),
				"برد");
		GlobalInfo.setTextAndFont(((TextView) investDialog.findViewById(R.id.investPartEqual)),
				"تساوی");

		GlobalInfo.setTextAndFont(((TextView) investDialog.findViewById(R.id.investPartsetInvestText)),
				"سرمایه:");
		GlobalInfo.setTextAndFont(((TextView) investDialog.findViewById(R.id.investPartsetBoogieText)),
				"سرمایه:");
		GlobalInfo.setTextAndFont(((TextView) investDialog.findViewById(R.id.investPartEqualInvestText)),
				"امتیاز:");
		GlobalInfo.setTextAndFont(((TextView) investDialog.findViewById(R.id.investPartEqualBoogieText)),
				"امتیاز:");
		GlobalInfo.setTextAndFont(((TextView) investDialog.findViewById(R.id.investPartDescription)),
				"توجه: اعداد فوق بر اساس سرمایه گذاری کاربران  تا این لحظه محاسبه شده است و ممکن است تا پایان مهلت سرمایه گذاری تغییر کند.");
		((TextView) investDialog.findViewById(R.id.investPartMoney))
				.setText(String.valueOf((int) currentMoney));
		((TextView) investDialog.findViewById(R.id.investPartBuyRate))
				.setText(String.valueOf((int) currentMoney));
		GlobalInfo.setTextAndFont(((TextView) investDialog
				.findViewById(R.id.investPartMonet)), " سکه ");

		TextView setBuyer = ((TextView) investDialog
				.findViewById(R.id.investPartSetBuy));
		GlobalInfo.setTextAndFont(setBuyer, "تایید");

		TextView homeTotalBoogie = (TextView) investDialog
				.findViewById(R.id.investPartTotalInvest2TextView);

		TextView homeTotalPoint = (TextView) investDialog
				.findViewById(R.id.investPartTotalBoogie2TextView);

		TextView awayTotalBoogie = (TextView) investDialog
				.findViewById(R.id.investPartTotalInvest1TextView);

		TextView awayTotalPoint = ((TextView) investDialog
				.findViewById(R.id.investPartTotalBoogie1TextView));

		TextView buyRateText = ((TextView) investDialog
				.findViewById(R.id.investPartInvestAmount));
		// The confirm listener gets the amount TextView itself rather than a number; its text
		// starts as 200.
		setBuyer.setOnClickListener(new InvestClickListener(sideSelected,
				buyRateText));
		buyRateText.setText("200");

		SeekBar buyBar = (SeekBar) investDialog
				.findViewById(R.id.investPartProgress);
		buyBar.setMax(1 * 10000);
		buyBar.setOnSeekBarChangeListener(new OddsSeekBarListener(currentMoney,
				buyRateText, homeVotes, awayVotes, homeInvest, awayInvest,
				sideSelected, minInvest, maxInvest, invest, side,
				homeTotalPoint, homeTotalBoogie, awayTotalPoint,
				awayTotalBoogie));
		// Restore an earlier investment on the same side, otherwise start from the minimum
		if (invest != 0 && sideSelected == side) {
			// The position is the earlier stake's share of the balance above 200: invest 600 with
			// money 1000 gives 400 / 800 * 10000 = 5000.
			buyBar.setProgress((int) ((((float) (invest - 200)) / ((float) (currentMoney - 200))) * 1.0f * 10000.0f));
		} else {
			// A new bar already sits at 0, so setting 0 alone would report no change; the move to
			// 1 makes the listener's onProgressChanged run once.
			buyBar.setProgress(0);
			buyBar.setProgress(1);
			
		}
		buyBar.invalidate();
		investDialog.show();
	}

	/**
	 * Stores the event id and match key, starts fresh empty row lists and clears isEmpty, then
	 * sets the bookmark and alarm icons from the user database and attaches their click listeners;
	 * it needs the headerView made by the constructor.
	 */
	public void set_params(int eventId, String matchKey) {
		this.eventId = eventId;
		this.matchKey = matchKey;

		isEmpty = false;
		player_name = null;
		logo_url = null;
		event_url = null;
		time = null;
		eventDateTime = null;

		player_name = new ArrayList();
		logo_url = new ArrayList();
		event_url = new ArrayList();
		time = new ArrayList();
		eventDateTime = new ArrayList();
		if (MainActivity.mDbUser.isFavOn(String.valueOf(this.eventId))) {
			((ImageView) headerView.findViewById(R.id.matchFavImage))
					.setImageResource(R.drawable.bookmark);
		} else {
			((ImageView) headerView.findViewById(R.id.matchFavImage))
					.setImageResource(R.drawable.bookmarkdefault);
		}
		if (MainActivity.mDbUser.isAlarmOn(String.valueOf(this.eventId))) {
			((ImageView) headerView.findViewById(R.id.alarmMatch))
					.setImageResource(R.drawable.alarmon);
		} else {
			((ImageView) headerView.findViewById(R.id.alarmMatch))
					.setImageResource(R.drawable.alarmoff);
		}
		((ImageView) headerView.findViewById(R.id.matchFavImage))
				.setOnClickListener(new FavoriteClickListener(this));
		((ImageView) headerView.findViewById(R.id.alarmMatch))
				.setOnClickListener(new AlarmClickListener(this));

	}
}
