/*
 * Shows a fixed help dialog about investing on a match when clicked; the title and body are
 * constant strings passed to HelpDialog.show.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.dialog.HelpDialog;

class HelpClickListener implements View.OnClickListener {

    final EventViewer viewer;

    HelpClickListener(EventViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        // The body lines are joined with CRLF, with one blank line between paragraphs, and the
        // non-breaking space escape keeps two words together when the text wraps.
        HelpDialog.show("سرمایه گذاری", "اگر تیم شما برنده بازی باشد سرمایه شما افزایش خواهد یافت و امتیاز خواهید گرفت.\r\n" +
                "اگر هم دوتیم مساوی کنند 30 درصد مبلغ سرمایه گذاری شده از سرمایه گذار هایی که بر روی تیمی که تعداد افراد بیشتری روی آن سرمایه گذاری کرده اند کسر و بین سرمایه گذاران تیم دیگر تقسیم خواهد شد.\r\n" +
                "\r\n" +
                "درنهایت\u00a0امتیازات کاربران در پایان هر روز محاسبه شده و کاربران برتر مدال های طلا، نقره و برنز دریافت خواهند کرد");
    }
}
