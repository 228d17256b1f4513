/*
 * Loads every message on the first call, groups the messages into Conversation objects keyed by
 * thread id, and then runs the callback synchronously on the caller's thread.
 */
package cz.pelrofen.smsstats;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The phone's messages, read once from the SMS provider and grouped into conversations by thread.
 */
public class SmsContainer {
	/**
	 * This is null until the first prepare. It then stays cached for the whole process, so later
	 * changes to the provider are not read.
	 */
	public static Map<Integer, Conversation> conversations;

	public static void prepare(Activity activity, Runnable callback){
		// Later calls skip the query and go straight to the callback.
		if (conversations == null){
			Map<Integer, Conversation> convs = new HashMap<Integer, Conversation>();
			Cursor c = activity.getContentResolver().query(Uri.parse("content://sms"),
					new String[]{"thread_id", "body", "date", "type"}, null, null, null);
			while (c.moveToNext()){
				// Column indexes follow the projection order: 0 is thread_id, 1 is body, 2 is date
				// and 3 is type.
				Conversation conv = convs.get(c.getInt(0));
				if (conv == null){
					conv = new Conversation();
					convs.put(c.getInt(0), conv);
				}
				Sms sms = new Sms();
				sms.body = c.getString(1);
				sms.date = new Date(c.getLong(2));
				sms.type = c.getInt(3);
				conv.add(sms);
			}
			c.close();
			// Combining waits until all rows are read, because each conversation needs both of its
			// sides to be complete.
			for (Conversation conv : convs.values()){
				conv.combine();
			}
			// The map is assigned only once it is fully built.
			conversations = convs;
		}
		callback.run();
	}
}
