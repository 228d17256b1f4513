/*
 * Lists the words of one conversation with their occurrence counts, most frequent first. The
 * "mode" extra picks the conversation's sent, received or combined stat list. The Adapter pulls
 * the WordsStat out of that list in its constructor, so it must be created only after stats is
 * set.
 */
package cz.pelrofen.smsstats;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cz.pelrofen.stats.Stat;
import cz.pelrofen.stats.WordsStat;

import java.util.List;

public class WordStatsActivity extends Activity {
	private List<? extends Stat> stats;
	private Conversation conv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SmsContainer.prepare(this, new Runnable(){
			public void run() {
				setContentView(R.layout.list);


				conv = SmsContainer.conversations.get(getIntent().getIntExtra("threadId", -100));

				String mode = getIntent().getStringExtra("mode");
				// Only "sent", "received" and "all" select a list. The same raw mode string is
				// also put into the title.
				if (mode.equals("sent")) {
					stats = conv.sentStats;
				}
				if (mode.equals("received")) {
					stats = conv.receivedStats;
				}
				if (mode.equals("all")) {
					stats = conv.combinedStats;
				}
				setTitle(getResources().getString(R.string.word_stats_title, mode));


				ListView listView = findViewById(R.id.list);
				listView.setAdapter(new Adapter());
			}});
	}

	class Adapter extends BasicAdapter{
		private List<WordsStat.WordInfo> infos;

		public Adapter(){
			WordsStat ws = (WordsStat) Conversation.getStat("WordsStat", stats);
			infos = ws.getWordsList();
		}

		@Override
		public int getCount() {
			return infos.size();
		}

		@Override
		public Object getItem(int position) {
			return infos.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// ListView passes back a recycled row when it has one. A new word_item row is inflated
			// only when convertView is null.
			if (convertView == null){
				convertView = getLayoutInflater().inflate(R.layout.word_item, null);
			}
			WordsStat.WordInfo wi = infos.get(position);
			((TextView)convertView.findViewById(R.id.name)).setText(wi.word);
			((TextView)convertView.findViewById(R.id.details)).setText(getResources().getString(R.string.occurrence_count, wi.count));
			return convertView;
		}

	}
}
