package com.melvadex.topelevens.util;

import android.app.Activity;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.about.AboutUs;
import com.melvadex.topelevens.activitylog.ActivityLog;
import com.melvadex.topelevens.favteams.FavoriteTeams;
import com.melvadex.topelevens.invest.MyInvests;
import com.melvadex.topelevens.league.LeagueList;
import com.melvadex.topelevens.league.LeagueMain;
import com.melvadex.topelevens.livescore.LiveScoreExpandableListView;
import com.melvadex.topelevens.login.LoginFilter;
import com.melvadex.topelevens.market.MarketMain;
import com.melvadex.topelevens.matchdetail.MatchView;
import com.melvadex.topelevens.message.ConversationDetailHolder;
import com.melvadex.topelevens.message.MessageCompose;
import com.melvadex.topelevens.message.MessageConversation;
import com.melvadex.topelevens.message.MessageList;
import com.melvadex.topelevens.news.NewsDetail;
import com.melvadex.topelevens.news.NewsMain;
import com.melvadex.topelevens.profile.Profile;
import com.melvadex.topelevens.ranking.Ranking;
import com.melvadex.topelevens.setting.SettingsFrm;
import com.melvadex.topelevens.team.TeamMain;
import com.melvadex.topelevens.video.VideoDetail;
import com.melvadex.topelevens.video.VideoMain;

import java.util.ArrayList;

/**
 * Page router of MainActivity. Each showX puts its page layout into the content area of the side
 * navigation view (MainActivity.snv) and starts the screen class, and leaves the page's entry on
 * top of MainActivity.pageStack, as MainActivity.onBackPressed expects: for match, news, video and
 * market the screen class pushes it itself, for the others it is pushed here. Pages that need an
 * account (messages, own profile, invests, what's up) show the login prompt instead when nobody is
 * logged in, as the favourites menu item does.
 */
public class PageManager {

	static Activity act;

	public static void init(Activity activity) {
		act = activity;
	}

	private static void open(int layout) {
		MainActivity.snv.hideMenu();
		MainActivity.snv.addview(layout, act);
	}

	private static void push(PageInfoHolder page) {
		MainActivity.pageStack.add(page);
	}

	/** MatchView.show pushes page 2 and adds its own layout. */
	public static void showMatch(int matchId) {
		MainActivity.snv.hideMenu();
		new MatchView((MainActivity) act).show(matchId);
	}

	/** NewsMain pushes page 3. */
	public static void showNews() {
		open(R.layout.news_layout);
		new NewsMain(act);
	}

	/** VideoMain adds its layout and pushes page 4 itself. */
	public static void showVideo() {
		new VideoMain(act);
	}

	/** MarketMain pushes page 14. */
	public static void showMarket() {
		open(R.layout.market_main_menu);
		new MarketMain(act);
	}

	public static void showMessages() {
		if (!LoginFilter.filter())
			return;
		open(R.layout.message_main);
		push(new PageInfoHolder(MainActivity.message_list));
		new MessageList().init();
	}

	public static void showConversation(ConversationDetailHolder holder) {
		if (!LoginFilter.filter())
			return;
		open(R.layout.message_conversation);
		PageInfoHolder page = new PageInfoHolder(MainActivity.page_conversation);
		page.messageDetail = holder;
		push(page);
		new MessageConversation().showConversation(holder.contactId, holder.contactName == null ? "" : holder.contactName);
	}

	public static void showMessagesCompose() {
		if (!LoginFilter.filter())
			return;
		open(R.layout.message_compose);
		push(new PageInfoHolder(MainActivity.message_detail));
		new MessageCompose().init();
	}

	/** userId 0 is the user's own profile; the id is kept in newsDetail0 for the back key. */
	public static void showProfile(int userId) {
		if (userId == 0 && !LoginFilter.filter())
			return;
		open(R.layout.profile_main);
		PageInfoHolder page = new PageInfoHolder(MainActivity.page_profile);
		page.newsDetail0 = String.valueOf(userId);
		push(page);
		new Profile().init(userId);
	}

	public static void showActivityLog() {
		if (!LoginFilter.filter())
			return;
		open(R.layout.activity_log);
		push(new PageInfoHolder(MainActivity.page_activitylog));
		new ActivityLog().init();
	}

	public static void showInvests() {
		if (!LoginFilter.filter())
			return;
		open(R.layout.invest_layout);
		push(new PageInfoHolder(MainActivity.page_invests));
		new MyInvests().init();
	}

	public static void showRanking() {
		open(R.layout.ranking_list);
		push(new PageInfoHolder(MainActivity.page_ranking));
		new Ranking().init();
	}

	/**
	 * Builds the page on top of the stack again (after a change its data depends on): the entry is
	 * taken off and the page is opened from it, which puts the entry back.
	 */
	public static void refreshCUrrentPage() {
		ArrayList stack = MainActivity.pageStack;
		if (stack == null || stack.size() == 0)
			return;
		PageInfoHolder page = (PageInfoHolder) stack.remove(stack.size() - 1);
		showPage(page);
	}

	/** Opens the page an entry describes, the same way MainActivity.onBackPressed restores it. */
	private static void showPage(PageInfoHolder page) {
		switch (page.page) {
		case MainActivity.page_liveScore:
			open(R.layout.results);
			((LiveScoreExpandableListView) act.findViewById(R.id.results_exList)).getresults(act, page.liveScoreDate, "fa", false);
			break;
		case MainActivity.page_match:
			showMatch(page.matchId);
			break;
		case MainActivity.page_news:
			showNews();
			break;
		case MainActivity.page_video:
			showVideo();
			break;
		case MainActivity.page_favTeams:
			open(R.layout.fav_team);
			new FavoriteTeams(act);
			break;
		case MainActivity.page_settings:
			open(R.layout.settings);
			new SettingsFrm(act).show();
			break;
		case MainActivity.page_team:
			new TeamMain((MainActivity) act, page.teamId);
			break;
		case MainActivity.page_league:
			new LeagueMain((MainActivity) act, page.leagueId);
			break;
		case MainActivity.page_matchNewsDetail:
			push(page);
			open(R.layout.news_detail);
			new NewsDetail(null, act, null, page.newsDetail0, page.newsDetail2, page.newsDetail1, page.newsDetail4);
			break;
		case MainActivity.page_matchVideoDetail:
			push(page);
			open(R.layout.video_detail);
			new VideoDetail(null, act, null, page.newsDetail0, page.newsDetail2, page.newsDetail1, page.newsDetail4);
			break;
		case MainActivity.page_leagueList:
			new LeagueList((MainActivity) act);
			break;
		case MainActivity.page_about:
			new AboutUs();
			break;
		case MainActivity.page_market:
			showMarket();
			break;
		case MainActivity.message_list:
			showMessages();
			break;
		case MainActivity.message_detail:
			showMessagesCompose();
			break;
		case MainActivity.page_profile:
			showProfile(Integer.valueOf(page.newsDetail0));
			break;
		case MainActivity.page_activitylog:
			showActivityLog();
			break;
		case MainActivity.page_invests:
			showInvests();
			break;
		case MainActivity.page_ranking:
			showRanking();
			break;
		case MainActivity.page_conversation:
			showConversation(page.messageDetail);
			break;
		default:
			// the bottom entry (0) and the crash-recovery marker have no page of their own
			push(page);
			break;
		}
	}
}
