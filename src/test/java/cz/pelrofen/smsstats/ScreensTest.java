/*
 * Runs the app's screens under Robolectric against messages inserted into an in-memory SMS
 * provider. Each test stores rows with insert, starts an activity for one thread and mode, and
 * then reads back the laid-out views. setUp clears SmsContainer's cache, so each test's own rows
 * are the ones loaded.
 */
package cz.pelrofen.smsstats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.providers.telephony.SmsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * 86,400,000 milliseconds.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	@Before
	public void setUp(){
		// Without this reset, SmsContainer would keep the previous test's conversations, because
		// it queries only once.
		SmsContainer.conversations = null;
		Robolectric.setupContentProvider(SmsProvider.class, "sms");
	}

	/** Stores a message in the phone's SMS provider, as the messaging app would. */
	private void insert(int threadId, int type, long age, String body){
		ContentValues values = new ContentValues();
		values.put("thread_id", threadId);
		values.put("type", type);
		// Age is measured back from now. For example, age 60 * DAY stores a date 60 days old.
		values.put("date", System.currentTimeMillis() - age);
		values.put("body", body);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms"), values);
	}

	/**
	 * setup drives the activity through create, start and resume, so its views exist and lists are
	 * populated before any assertion.
	 */
	private static <T extends Activity> T start(Class<T> type, int threadId, String mode){
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
				.putExtra("threadId", threadId).putExtra("mode", mode);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String rows(Activity activity){
		ListView list = activity.findViewById(R.id.list);
		String rows = "";
		// getChildCount covers only the rows that were laid out, which is enough for these short
		// lists.
		for (int i = 0; i < list.getChildCount(); i++){
			rows += text(list.getChildAt(i), R.id.name) + " " + text(list.getChildAt(i), R.id.details) + ";";
		}
		return rows;
	}

	private static String text(View view, int id){
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void wordStatsListsTheModesWordsMostFrequentFirst(){
		// Thread 8's "other" must not appear, which shows that only thread 7 is read. "you" and
		// "12345" are also absent from the expected rows.
		insert(7, 1, 0, "Hello hello, there 12345 you");
		insert(7, 2, 0, "there there friend");
		insert(8, 1, 0, "other other other");

		Activity received = start(WordStatsActivity.class, 7, "received");
		assertEquals("Words: received", received.getTitle());
		assertEquals("hello 2×;there 1×;", rows(received));

		// In "all" mode, "there" adds its 1 received use to its 2 sent uses, giving 3.
		Activity all = start(WordStatsActivity.class, 7, "all");
		assertEquals("Words: all", all.getTitle());
		assertEquals("there 3×;hello 2×;friend 1×;", rows(all));
	}

	@Test
	public void timeGraphShowsOlderMessagesOnlyInTheYearView(){
		// Both messages are 60 and 100 days old, so the default view shows none, while the year
		// view covers both.
		insert(9, 1, 60 * DAY, "received");
		insert(9, 2, 100 * DAY, "sent");

		Activity graph = start(TimeGraphActivity.class, 9, null);
		assertEquals(View.VISIBLE, graph.findViewById(R.id.no_messages).getVisibility());

		graph.findViewById(R.id.year).performClick();
		assertEquals(View.GONE, graph.findViewById(R.id.no_messages).getVisibility());
		// Choosing year unchecks the other range toggles.
		assertFalse(((ToggleButton) graph.findViewById(R.id.week)).isChecked());
		assertFalse(((ToggleButton) graph.findViewById(R.id.month)).isChecked());
		assertTrue(((ToggleButton) graph.findViewById(R.id.year)).isChecked());
		assertEquals(graph.getString(R.string.description_year), text(graph.getWindow().getDecorView(), R.id.description));
	}
}
