/*
 * Collects one thread's messages and feeds each one, as it arrives, into either the received or
 * the sent statistics. The statistics are SizeStat and WordsStat, in that order on both sides.
 * combinedStats stays empty until combine is called, so callers add every message first and then
 * call combine once.
 */
package cz.pelrofen.smsstats;

import android.provider.Telephony;

import cz.pelrofen.stats.SizeStat;
import cz.pelrofen.stats.Stat;
import cz.pelrofen.stats.WordsStat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One thread's messages with their statistics, for the sent side, the received side and both.
 */
public class Conversation {
	public List<Sms> list = new ArrayList<Sms>();
	public List<Stat> sentStats = Arrays.<Stat>asList(new SizeStat(), new WordsStat());
	public List<Stat> receivedStats = Arrays.<Stat>asList(new SizeStat(), new WordsStat());
	public List<Stat> combinedStats = new ArrayList<Stat>();

	void add(Sms sms){
		list.add(sms);
		// Only MESSAGE_TYPE_INBOX counts as received; every other type, such as drafts or outbox,
		// counts as sent.
		for (Stat s : sms.type == Telephony.Sms.MESSAGE_TYPE_INBOX ? receivedStats : sentStats){
			s.add(sms);
		}
	}

	/**
	 * Makes combinedStats from the sent and received stats, once every message is added.
	 */
	void combine(){
		for (int i = 0; i < sentStats.size(); i++){
			// The fresh stat from newSame is filled by merging, so neither side's own stat is
			// changed. Pairing by index relies on both lists keeping the same kinds in the same
			// order.
			Stat s = sentStats.get(i).newSame();
			s.merge(sentStats.get(i));
			s.merge(receivedStats.get(i));
			combinedStats.add(s);
		}
	}

	/**
	 * Returns the stat whose class is named name, or null.
	 */
	public static Stat getStat(String name, List<? extends Stat> stats){
		for (Stat s : stats){
			// Names match the simple class name, e.g. "WordsStat", so the first stat of that class
			// in the list wins.
			if (s.getClass().getSimpleName().equals(name)){
				return s;
			}
		}
		return null;
	}
}
