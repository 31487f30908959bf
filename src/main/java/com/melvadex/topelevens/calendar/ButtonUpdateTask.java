/*
 * Styles one day cell of a month grid. The background step only keeps the view holder passed to
 * execute. The main-thread step then labels, colours and wires that cell from the adapter's
 * firstWeekday, daysInMonth, daysInPrevMonth, matches, year, month and context fields. Cells
 * outside the shown month get the neighbouring months' day numbers, greyed out and not clickable.
 */
package com.melvadex.topelevens.calendar;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.TypedValue;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class ButtonUpdateTask extends AsyncTask<ButtonAdapter$ViewHolder, Void, Bitmap> {

        final ButtonAdapter buttonAdapter;
        private final int position;
        private ButtonAdapter$ViewHolder holder;

        ButtonUpdateTask(ButtonAdapter adapter, int position) {
                this.buttonAdapter = adapter;
                this.position = position;
        }

        @Override
        protected Bitmap doInBackground(ButtonAdapter$ViewHolder... params) {
        	return this.bindHolder(params);
        }


		protected Bitmap bindHolder(ButtonAdapter$ViewHolder... params) {
            // Only the first holder passed to execute is kept, and no bitmap is made, so
            // onPostExecute always receives null. AsyncTask runs this step before onPostExecute,
            // which is why updateButton can use holder.
            this.holder = params[0];
			return null;
		}
        @Override
        protected void onPostExecute(Bitmap result) {
                this.updateButton(result);
        }

        protected void updateButton(Bitmap result) {
                super.onPostExecute(result);
                // Maps the zero-based grid position to a day number. With firstWeekday 3, position
                // 0 gives -2, position 2 gives 0 and position 3 gives day 1.
                int day = position + 1 - buttonAdapter.firstWeekday;
                
                
                Typeface tf = Typeface.createFromAsset(buttonAdapter.context.getAssets(), "BTRAFFIC.TTF");
                holder.calendarButtonTextView.setTypeface(tf);
                // Only days 1 through daysInMonth get a clickable cell. Its colours come from
                // matches[day-1], because matches is indexed from zero.
                if (day > 0 && day <= buttonAdapter.daysInMonth) {
                        GlobalInfo.setTextAndFont(holder.calendarButtonTextView,CalendarView.ToPersian(day));
                        
                        // check if the day has a match event
                        if (buttonAdapter.matches[day-1] == true)
                        {
                        	holder.calendarButtonMainRelativeLayout.setBackgroundColor(buttonAdapter.context.getResources().getColor(R.color.green_all));
                        	
                        	holder.calendarButtonTextView.setTextColor(buttonAdapter.context.getResources().getColor(R.color.button_text_has_event_color));
                        }else{
                            holder.calendarButtonMainRelativeLayout.setBackgroundColor(buttonAdapter.context.getResources().getColor(R.color.gray_dark));
                            holder.calendarButtonTextView.setTextColor(buttonAdapter.context.getResources().getColor(R.color.button_text_no_event_color));
                        }
                        holder.calendarButtonMainRelativeLayout.setOnClickListener(new CalendarOnClickListener(buttonAdapter.year,buttonAdapter.month,day,buttonAdapter.context));
                        
                        holder.calendarButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonAdapter.context.getResources().getDimension(R.dimen.large_text_size));
                }
                // days outside this month are shown greyed out
                else {
                    // Leading cells count back from the previous month's last day, so with
                    // daysInPrevMonth 31, day -2 shows 29 and day 0 shows 31. Trailing cells start
                    // again at 1, so day 33 in a 30-day month shows 3.
                    if (day <= 0)
                    	GlobalInfo.setTextAndFont(holder.calendarButtonTextView,CalendarView.ToPersian(buttonAdapter.daysInPrevMonth+day) );
                    else
                    	GlobalInfo.setTextAndFont(holder.calendarButtonTextView,CalendarView.ToPersian(day-buttonAdapter.daysInMonth));
                    
                    holder.calendarButtonTextView.setTextColor(buttonAdapter.context.getResources().getColor(R.color.gray_close));
                    holder.calendarButtonMainRelativeLayout.setBackgroundColor(buttonAdapter.context.getResources().getColor(R.color.gray_extra));
                    // Clearing the listener stops a holder that earlier showed a real day from
                    // keeping that day's click handler.
                    holder.calendarButtonMainRelativeLayout.setOnClickListener(null);
                    holder.calendarButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonAdapter.context.getResources().getDimension(R.dimen.large_text_size));
                }
        }

}
