/*
 * Draws a histogram of one conversation's messages over time, splitting each time bin into
 * received and other messages. Once SmsContainer.prepare runs its callback, the conversation is
 * looked up by the "threadId" extra. The week, month and year toggles are then wired. Each toggle
 * checks itself, unchecks the other two, sets the description and rebuilds the graph through show
 * with its own bin count and bin length.
 */
package cz.pelrofen.smsstats;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeGraphActivity extends Activity {
	private HistogramView graph;
	private Conversation conv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SmsContainer.prepare(this, new Runnable(){
			public void run() {
				conv = SmsContainer.conversations.get(getIntent().getIntExtra("threadId", -100));

				setContentView(R.layout.graph);
				graph = findViewById(R.id.graph);
				findViewById(R.id.week).setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						toggleWeek(true);
						toggleMonth(false);
						toggleYear(false);
						((TextView)findViewById(R.id.description)).setText(R.string.description_week);
						// Week view: 14 bins of 12 hours cover the last 7 days.
						show(14, 12);
					}});
				findViewById(R.id.month).setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						toggleWeek(false);
						toggleMonth(true);
						toggleYear(false);
						((TextView)findViewById(R.id.description)).setText(R.string.description_month);
						show(30, 24);
					}});
				findViewById(R.id.year).setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						toggleWeek(false);
						toggleMonth(false);
						toggleYear(true);
						((TextView)findViewById(R.id.description)).setText(R.string.description_year);
						// Year view: 12 bins of 720 hours, so each bin is 30 days and the graph
						// covers 360 days.
						show(12, 24*30);
					}});

				// Opens on the month view, with 30 daily bins.
				show(30, 24);
			}});
	}

	private void show(int count, long spanHours){
		graph.makeBins(count, new int[]{0xff5858b5, 0xff079f19});

		// spanHours is a long, so the product is computed in long. For the year view,
		// 720*1000*3600 is 2,592,000,000, which is past the int range.
		long binMillis = spanHours*1000*3600;
		// bins end at the coming midnight
		Calendar current = GregorianCalendar.getInstance();
		current.add(Calendar.DAY_OF_YEAR, 1);
		current.set(Calendar.HOUR_OF_DAY, 0);
		current.set(Calendar.MINUTE, 0);
		current.set(Calendar.SECOND, 0);

		Date cdate = current.getTime();

		for (Sms msg : conv.list) {
			long datediff = cdate.getTime() - msg.date.getTime();
			// Bins count back from cdate, with the newest bin at count-1. For show(30, 24), a
			// message 36 hours before cdate gives 36/24 = 1 and lands in bin 28. Anything older
			// than the whole span gives a negative bin and is skipped.
			int bin = count - (int)(datediff/binMillis) - 1;
			if (bin < 0 || bin >= count) {
				continue;
			}
			// Received messages go to side 0 and every other type to side 1.
			int side = msg.type == Telephony.Sms.MESSAGE_TYPE_INBOX ? 0 : 1;
			graph.bin(bin, side, 1);
		}

		// Called after every message has been binned and before empty() is checked.
		graph.prepare();

		findViewById(R.id.no_messages).setVisibility(graph.empty()?View.VISIBLE:View.GONE);
	}

	private void toggleWeek(boolean checked){
		((ToggleButton)findViewById(R.id.week)).setChecked(checked);
	}
	private void toggleMonth(boolean checked){
		((ToggleButton)findViewById(R.id.month)).setChecked(checked);
	}
	private void toggleYear(boolean checked){
		((ToggleButton)findViewById(R.id.year)).setChecked(checked);
	}
}
