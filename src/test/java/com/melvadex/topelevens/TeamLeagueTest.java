package com.melvadex.topelevens;

import static com.melvadex.topelevens.Screen.fa;
import static com.melvadex.topelevens.Screen.find;
import static com.melvadex.topelevens.Screen.menu;
import static com.melvadex.topelevens.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.util.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/** Team page, league list and league page, favourite teams. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TeamLeagueTest {

	static void waitShows(String... ss) {
		for (String s : ss)
			if (!Screen.waitFor(() -> find(root(), s) != null, 20000)) throw new AssertionError("not shown: " + s + " in " + Screen.texts(root()));
	}

	/** Whether the view with that id shows the text (waits for it). */
	static boolean shows(int id, String s) {
		return Screen.waitFor(() -> find(MainActivity.act.findViewById(id), s) != null, 20000);
	}

	/** Taps the text, or the nearest parent the app made clickable. */
	static void tap(String s) {
		waitShows(s);
		tap(find(root(), s));
	}

	static void tap(View v) {
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
		v.performClick();
	}

	static void click(int id) {
		Screen.waitFor(() -> MainActivity.act.findViewById(id) != null && MainActivity.act.findViewById(id).hasOnClickListeners(), 20000);
		MainActivity.act.findViewById(id).performClick();
	}

	static boolean stored(java.util.function.Predicate<Backend> p) {
		return Screen.waitFor(() -> { synchronized (Backend.get()) { return p.test(Backend.get()); } }, 20000);
	}

	static boolean icon(int id, int drawable) {
		return shadowOf(((ImageView) MainActivity.act.findViewById(id)).getDrawable()).getCreatedFromResId() == drawable;
	}

	/** From the live scores: the league header's table button, then the team's row in the league table (the table-row way in). */
	static void openTeam(String team) {
		waitShows("لیگ برتر ایران");
		View v = find(MainActivity.act.findViewById(R.id.results_exList), "لیگ برتر ایران");
		while (v.findViewById(R.id.tablebutton) == null) v = (View) v.getParent();
		v.findViewById(R.id.tablebutton).performClick();
		tap(team);
	}

	/** Live scores -> a match -> its home team logo: the team page with its tabs; like and follow are stored and shown on the next visit. */
	@Test
	public void teamPageFromMatchHeaderLikeFollow() {
		Screen.startLoggedIn("sara", "secret2");
		tap("تراکتور");
		click(R.id.t1_logo);
		waitShows("( 35 )", "( 80 )", "بازی های پیشین", "پرسپولیس در تبریز برد", "گل های تراکتور و پرسپولیس", "انتهای اخبار");
		assertTrue(shows(R.id.team_table_explist, "سپاهان"));
		click(R.id.team_like);
		click(R.id.follow_team);
		waitShows("( 36 )", "( 81 )");
		assertTrue(stored(b -> b.teamLikes.contains("2:4") && b.teamFollows.contains("2:4")));
		assertTrue(Screen.waitFor(() -> MainActivity.mDbUser.isFavoriteTeam("4") && MainActivity.mDbUser.getTeamRate("sara", "4") != -1, 5000));
		MainActivity.act.onBackPressed();
		click(R.id.t1_logo);
		assertTrue(Screen.waitFor(() -> icon(R.id.team_like, R.drawable.ic_heart_on) && icon(R.id.follow_team, R.drawable.ic_follow_on), 20000));
		tap("گل های تراکتور و پرسپولیس");
		assertTrue(shows(R.id.video_comment_list, "ایرنا"));
	}

	/** Side menu "رقابت ها" -> league list -> a league: its table, matches, news (with more) and video tabs. */
	@Test
	public void leagueListToLeaguePage() {
		Screen.start();
		menu("رقابت ها");
		tap("لیگ برتر ایران");
		waitShows("بازی های پیشین", "شهرآورد با تساوی به پایان رسید", "گل های تراکتور و پرسپولیس", "انتهای لیست");
		assertTrue(shows(R.id.team_table_exlistview, "استقلال"));
		assertEquals(fa("لیگ برتر ایران"), ((TextView) MainActivity.act.findViewById(R.id.team_name_text)).getText().toString());
		assertTrue(find(root(), "ورزشگاه سپاهان بازسازی می شود") == null);
		tap("خبر های بیشتر");
		waitShows("ورزشگاه سپاهان بازسازی می شود", "انتهای اخبار");
		tap("ورزشگاه سپاهان بازسازی می شود");
		assertTrue(shows(R.id.lv, "ایرنا"));
	}

	/** Favourites page from the local store: unlike a team there; the profile's team row opens the team page. */
	@Test
	public void favouriteTeamsUnlikeAndProfileRow() {
		Screen.startLoggedIn("ali", "secret1");
		MainActivity.pageStack.add(new PageInfoHolder(MainActivity.page_favTeams));
		PageManager.refreshCUrrentPage();
		waitShows("پرسپولیس");
		View v = find(root(), "لیورپول");
		while (v.findViewById(R.id.fav_team_item_remove) == null) v = (View) v.getParent();
		v.findViewById(R.id.fav_team_item_remove).performClick();
		assertTrue(Screen.waitFor(() -> find(root(), "لیورپول") == null, 5000));
		assertEquals(1, MainActivity.mDbUser.getFavTeams("ali").size());
		assertTrue(stored(b -> b.users.get(1).toString().contains("\"fav\":[1]")));
		click(R.id.show_left_menu_button);
		click(R.id.layoutShowProfile);
		click(R.id.profileTeamsTab);
		assertTrue(shows(R.id.profileFavContainer, "پرسپولیس"));
		tap(find(MainActivity.act.findViewById(R.id.profileFavContainer), "پرسپولیس"));
		waitShows("( 120 )", "شهرآورد با تساوی به پایان رسید");
		assertTrue(icon(R.id.team_like, R.drawable.ic_heart_on));
	}

	/** Like and follow need a login: nobody logged in, a tap shows the login prompt and changes nothing. */
	@Test
	public void likeAndFollowNeedLogin() {
		Screen.start();
		openTeam("سپاهان");
		waitShows("( 40 )", "( 90 )");
		click(R.id.team_like);
		click(R.id.follow_team);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitShows("( 40 )", "( 90 )");
		assertTrue(stored(b -> b.teamLikes.stream().noneMatch(x -> x.endsWith(":3")) && b.teamFollows.stream().noneMatch(x -> x.endsWith(":3"))));
		assertTrue(icon(R.id.team_like, R.drawable.ic_like_border));
	}

	/** A like alone comes back as a like (not a follow); unlike removes it; the icon shows the new state; follow and unfollow keep to their own record. */
	@Test
	public void likeAndFollowKeptApartAndUndone() {
		Screen.startLoggedIn("ali", "secret1");
		openTeam("استقلال");
		click(R.id.team_like);
		assertTrue(icon(R.id.team_like, R.drawable.ic_like));
		assertTrue(Screen.waitFor(() -> MainActivity.mDbUser.isFavoriteTeam("2"), 20000));
		MainActivity.act.onBackPressed();
		tap("استقلال");
		assertTrue(Screen.waitFor(() -> icon(R.id.team_like, R.drawable.ic_heart_on), 20000));
		assertTrue(icon(R.id.follow_team, R.drawable.ic_favorite_off));
		click(R.id.team_like);
		assertTrue(icon(R.id.team_like, R.drawable.ic_like_border));
		click(R.id.follow_team);
		assertTrue(stored(b -> !b.teamLikes.contains("1:2") && b.teamFollows.contains("1:2")));
		assertTrue(Screen.waitFor(() -> !MainActivity.mDbUser.isFavoriteTeam("2") && MainActivity.mDbUser.getTeamRate("ali", "2") == 4, 5000));
		click(R.id.follow_team);
		assertTrue(stored(b -> !b.teamFollows.contains("1:2")));
		assertTrue(Screen.waitFor(() -> MainActivity.mDbUser.getTeamRate("ali", "2") == -1, 5000));
	}
}
