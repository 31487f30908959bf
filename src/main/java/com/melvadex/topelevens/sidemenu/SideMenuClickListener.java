/*
 * Handles a tap on one side menu row by reading that row's title from SideNavigationView.menuItems
 * at the index given at construction and opening the matching page. Before it dispatches, it stops
 * the live score refresh timer, hides the menu and resets MainActivity.pageStack to a single
 * PageInfoHolder(0). Pages open through PageManager, by inflating a layout into MainActivity.snv
 * and building its handler, or by starting LoginActivity. A title that matches no branch leaves
 * only the reset done.
 */
package com.melvadex.topelevens.sidemenu;

import android.content.Intent;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.about.AboutUs;
import com.melvadex.topelevens.calendar.CalendarView;
import com.melvadex.topelevens.dialog.MyExit;
import com.melvadex.topelevens.favteams.FavoriteTeams;
import com.melvadex.topelevens.league.LeagueList;
import com.melvadex.topelevens.livescore.LiveScoreExpandableListView;
import com.melvadex.topelevens.login.LoginActivity;
import com.melvadex.topelevens.login.LoginFilter;
import com.melvadex.topelevens.market.MarketMain;
import com.melvadex.topelevens.setting.SettingsFrm;
import com.melvadex.topelevens.util.PageManager;

/**
 * One listener is created per row, and the row's position in menuItems is fixed at construction.
 */
class SideMenuClickListener implements View.OnClickListener {
	private final int index;
	final MenuAdapter navView;

	@Override
	public void onClick(View v) {
		// When no timer is running the field is null, so the NullPointerException is caught and
		// ignored; either way live score refreshing stops before another page replaces it.
		try {
			LiveScoreExpandableListView.refreshTimer.cancel();
			LiveScoreExpandableListView.refreshTimer = null;
		} catch (Exception e) {
		}
		// Code to disable the menu.
		MainActivity.snv.hideMenu();

		// Clearing first and then pushing page type 0 leaves exactly one entry, so history from
		// before the menu tap is dropped.
		MainActivity.pageStack.clear();
		MainActivity.pageStack.add(new PageInfoHolder(0));

		// Run code based on the menu item clicked
		if (SideNavigationView.menuItems[index][0].compareTo("ویدئو") == 0) {
			// This is video section
			PageManager.showVideo();

		} else if (SideNavigationView.menuItems[index][0].compareTo("اخبار") == 0) {
			// This is news section
			PageManager.showNews();
		} else if (SideNavigationView.menuItems[index][0].compareTo("پروفایل") == 0) {
			// This is my profile section
			PageManager.showProfile(0);

		} else if (SideNavigationView.menuItems[index][0].compareTo("چه خبر") == 0) {
			PageManager.showActivityLog();
		} else if (SideNavigationView.menuItems[index][0].compareTo("سرمایه گذاری ها") == 0) {
			// User investments section
			PageManager.showInvests();
		} else if (SideNavigationView.menuItems[index][0].compareTo("نفرات برتر") == 0) {
			// Most successful users section
			PageManager.showRanking();
		} else if (SideNavigationView.menuItems[index][0].compareTo("گفتگو") == 0) {
			// Open up a messaging view
			PageManager.showMessages();
		} else if (SideNavigationView.menuItems[index][0].compareTo("خروج از برنامه") == 0) {
			// Close the application
			MyExit.showAlert();
		} else if (SideNavigationView.menuItems[index][0].compareTo("نتایج زنده") == 0) {
			// Live Score
			SideNavigationView snv = MainActivity.snv;
			// The results layout has to be inflated before findViewById, because the list view
			// lives inside it.
			snv.addview(R.layout.results, MainActivity.act);
			LiveScoreExpandableListView miv = (LiveScoreExpandableListView) MainActivity.act
					.findViewById(R.id.results_exList);
			miv.getresults(MainActivity.act, "today", "fa", true);
			// If a calendar day button was highlighted earlier, it gets back its saved background.
			if (CalendarView.globalCurrentButton != null)
				CalendarView.globalCurrentButton
						.setBackgroundDrawable(CalendarView.prevBgOfCalBut);
		} else if (SideNavigationView.menuItems[index][0].compareTo("تنظیمات") == 0) {
			// Settings
			SideNavigationView snv = MainActivity.snv;
			snv.addview(R.layout.settings, MainActivity.act);
			SettingsFrm settings = new SettingsFrm(MainActivity.act);

			settings.show();
		} else if (SideNavigationView.menuItems[index][0].compareTo("علاقه مندی ها") == 0) {
			// Favorites open only when LoginFilter.filter() returns true; otherwise the tap ends
			// after the reset above.
			if (LoginFilter.filter()) {
				// Favorite Teams
				SideNavigationView snv = MainActivity.snv;
				snv.addview(R.layout.fav_team, MainActivity.act);
				FavoriteTeams fav = new FavoriteTeams(MainActivity.act);
			}
		} else if (SideNavigationView.menuItems[index][0].compareTo("رقابت ها") == 0) {
			// Mainly all leagues
			LeagueList lleagues = new LeagueList(
					(MainActivity) MainActivity.act);
		} else if (SideNavigationView.menuItems[index][0].compareTo("فروشگاه") == 0) {
			// Inflate the UI
			SideNavigationView snv = MainActivity.snv;
			snv.addview(R.layout.market_main_menu, MainActivity.act);
			MarketMain m = new MarketMain(MainActivity.act);
		} else if (SideNavigationView.menuItems[index][0].compareTo("login") == 0) {
			MainActivity.snv.hideMenu();
			// The "login" row does both jobs: selectedTitle decides whether to log out or open the
			// login screen, and any other title does nothing.
			if (SideNavigationView.selectedTitle.compareTo(SideNavigationView.logoutText) == 0) {
				// After logging out, the live score page is rebuilt the same way as in the live
				// score branch, except that the last argument to getresults is false.
				MainActivity.mDbUser.logOut();
				SideNavigationView snv = MainActivity.snv;
				snv.addview(R.layout.results, MainActivity.act);
				LiveScoreExpandableListView miv = (LiveScoreExpandableListView) MainActivity.act
						.findViewById(R.id.results_exList);
				miv.getresults(MainActivity.act, "today", "fa", false);
				if (CalendarView.globalCurrentButton != null)
					CalendarView.globalCurrentButton
							.setBackgroundDrawable(CalendarView.prevBgOfCalBut);
			} else if (SideNavigationView.selectedTitle.compareTo(SideNavigationView.loginText) == 0) {
				// Login is a separate activity, started on top of MainActivity.act.
				Intent intent = new Intent(MainActivity.act, LoginActivity.class);
				MainActivity.act.startActivity(intent);
			}
		} else if (SideNavigationView.menuItems[index][0].compareTo("تماس با ما") == 0) {
			// All of the about page's work happens in the AboutUs constructor.
			final AboutUs aboutUs = new AboutUs();
		}
	}

	SideMenuClickListener(MenuAdapter navView, int index) {

		this.navView = navView;
		this.index = index;
	}
}
