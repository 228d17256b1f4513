/*
 * Counts how often each lowercased word appears across messages. add splits bodies with the
 * SizeStat separator pattern, and merge adds another WordsStat's counts word by word. getWordsList
 * returns the entries ordered by count.
 */
package cz.pelrofen.stats;

import cz.pelrofen.smsstats.Sms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordsStat implements Stat {

	public static class WordInfo{
		public String word;
		public int count;
	}

	private Map<String, WordInfo> wordMap = new HashMap<String, WordInfo>();

	@Override
	public void merge(Stat s) {
		WordsStat ws = (WordsStat) s;

		// Words new to this map get fresh WordInfo objects, so later counting here leaves the
		// merged-in stat unchanged.
		for (WordInfo w : ws.wordMap.values()){
			WordInfo info;
			if (wordMap.containsKey(w.word)){
				info = wordMap.get(w.word);
			} else {
				info = new WordInfo();
				info.word = w.word;
				wordMap.put(info.word, info);
			}
			info.count += w.count;
		}
	}

	public int count(){
		return wordMap.size();
	}

	@Override
	public Stat newSame() {
		return new WordsStat();
	}

	private boolean containsAlpha(String text){
		for(int i = 0; i < text.length(); i++){
			char ch = text.charAt(i);
			if(Character.isLetter(ch)){
				return true;
			}
		}
		return false;
	}

	@Override
	public void add(Sms sms) {
		String[] words = sms.body.split(SizeStat.separatorRegexp);
		for (String word : words){
			word = word.toLowerCase();
			// Keeps only words of four or more characters with at least one letter. For example,
			// "ahoj" counts, while "ok" and "1234" are skipped.
			if (!containsAlpha(word) || word.length() < 4){
				continue;
			}
			WordInfo info;
			if (wordMap.containsKey(word)){
				info = wordMap.get(word);
			} else {
				info = new WordInfo();
				info.word = word;
				wordMap.put(info.word, info);
			}
			info.count++;
		}
	}

	public List<WordInfo> getWordsList(){
		ArrayList<WordInfo> wl = new ArrayList<WordInfo>(wordMap.values());
		Collections.sort(wl, new Comparator<WordInfo>() {
			@Override
			public int compare(WordInfo object1, WordInfo object2) {
				// Subtracting the counts orders the list from most to least frequent.
				return object2.count - object1.count;
			}
		});
		return wl;
	}
}
