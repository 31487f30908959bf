/*
 * Shows one match's events in a full-screen dialog with a transparent window background. The
 * constructor binds a static EventViewer to the dialog's root layout and shows the dialog. It then
 * starts a MatchEventsTask on the parallel pool with the match id and "0".
 */
package com.melvadex.topelevens.matchdetail;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

public class EventsDialog {

	public static ArrayList player_name = new ArrayList(), logo_url = new ArrayList(), event_url = new ArrayList(), time = new ArrayList(), eventDateTime = new ArrayList();
	Dialog dialog;
	static int counter = 0;
	static EventViewer eventViewer;
	
	
	public EventsDialog(String matchId) {
		dialog = new Dialog(MainActivity.act , android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.event_viewer);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		eventViewer = new EventViewer(dialog.findViewById(R.id.event_root_layout), null);
		try {
			// Integer.valueOf throws on a non-numeric id; the exception is printed and the dialog
			// still opens.
			eventViewer.set_params(Integer.valueOf(matchId), "http://api.example/event.php");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		dialog.show();
		MatchEventsTask mt = new MatchEventsTask(this);
		try {
			ParallelAsyncTask.setPoolExecutor(mt, matchId, "0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
