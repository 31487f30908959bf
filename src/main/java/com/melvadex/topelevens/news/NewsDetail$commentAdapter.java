/*
 * Turns a list of comments into ListView rows. Each list entry is itself an ArrayList of comment
 * fields. getView reuses a recycled row when one is given, or inflates a news_comment layout with
 * MainActivity.act's inflater and caches its CommentHolder in the row's tag. It then fills the
 * holder through CommentHandler and wires the row's report area to a CommentReportClickListener.
 */
package com.melvadex.topelevens.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.comment.CommentHolder;

import java.util.ArrayList;

public class NewsDetail$commentAdapter extends BaseAdapter {

    final NewsDetail newsDetail;
    /**
     * This is the same list object the caller passes in, so getCount always reports that list's
     * current size.
     */
    private ArrayList comments = null;

    public NewsDetail$commentAdapter(NewsDetail detail, ArrayList arrayList) {
        newsDetail = detail;
        comments = arrayList;
    }

    public int getCount() {
        return comments.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View commentView = convertView;
        CommentHolder holder;
        // A null convertView means there is no recycled row. The holder is stored as the tag so
        // later reuse skips findViews.
        if (commentView == null) {
            LayoutInflater inflater = (LayoutInflater) MainActivity.act
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            commentView = inflater.inflate(R.layout.news_comment, null);
            holder = CommentHandler.findViews(commentView);
            commentView.setTag(holder);
        } else {
            holder = (CommentHolder) commentView.getTag();
        }

        // Each entry is an ArrayList of one comment's fields. Its element at index 7 identifies
        // the comment for reporting.
        ArrayList ld = (ArrayList) comments.get(position);
        CommentHandler.fillComment(holder, ld,
                MainActivity.imageDownloader, MainActivity.address, "0");
        LinearLayout cReport = (LinearLayout) commentView
                .findViewById(R.id.comment_report);
        // The report area carries this comment's element 7 as its tag, so a click handler can tell
        // which comment was reported.
        cReport.setTag(ld.get(7));
        cReport.setOnClickListener(new CommentReportClickListener(this));

        return commentView;
    }
}
