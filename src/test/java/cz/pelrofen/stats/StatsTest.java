/*
 * Checks SizeStat and WordsStat on their own: how add counts, what the averages divide, how
 * newSame starts empty, and how merge sums counts. Only the body is set on the messages, which is
 * all these stats read here.
 */
package cz.pelrofen.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cz.pelrofen.smsstats.Sms;

import java.util.List;

import org.junit.Test;

public class StatsTest {
	private static Sms sms(String body){
		Sms sms = new Sms();
		sms.body = body;
		return sms;
	}

	@Test
	public void sizeStatCountsAveragesAndMerges(){
		SizeStat a = new SizeStat();
		a.add(sms("Hi, you"));
		a.add(sms("Hello there."));
		// "Hi, you" has 7 characters and "Hello there." has 12, giving 19. Only the letters count
		// as text characters: 5 + 10 = 15.
		assertEquals(19, a.characters);
		assertEquals(4, a.words);
		assertEquals(15, a.textCharacters);
		assertEquals(2, a.messages);
		// avgWord is 15 / 4 = 3.75. The message average uses text characters, not all characters:
		// 15 / 2 = 7.5.
		assertEquals(3.75f, a.avgWord(), 0);
		assertEquals(7.5f, a.avgMessageCharacter(), 0);
		assertEquals(2f, a.avgMessageWords(), 0);
		// With no messages, the average is 0 / 0 in float, which gives NaN.
		assertTrue(Float.isNaN(new SizeStat().avgMessageWords()));

		SizeStat b = (SizeStat) a.newSame();
		b.add(sms("ok"));
		b.merge(a);
		// The empty b gains "ok" (2, 1, 2, 1) and then a's totals (19, 4, 15, 2).
		assertEquals(21, b.characters);
		assertEquals(5, b.words);
		assertEquals(17, b.textCharacters);
		assertEquals(3, b.messages);
	}

	@Test
	public void wordsStatCountsLongLetterWordsLowercasedMostFrequentFirst(){
		WordsStat a = new WordsStat();
		// Only "hello" (twice, after lowercasing) and "abc1" count; "the" and "12345" are left
		// out.
		a.add(sms("Hello hello, the 12345 abc1"));
		WordsStat b = (WordsStat) a.newSame();
		// The hyphen and the question mark split words, so "world" is counted 4 times.
		b.add(sms("WORLD world-world? world"));
		b.merge(a);
		// This add comes after the merge and must leave b unchanged, so merge copies counts rather
		// than sharing them.
		a.add(sms("hello"));

		List<WordsStat.WordInfo> words = b.getWordsList();
		assertEquals(3, b.count());
		assertEquals("world", words.get(0).word);
		assertEquals(4, words.get(0).count);
		assertEquals("hello", words.get(1).word);
		assertEquals(2, words.get(1).count);
		assertEquals("abc1", words.get(2).word);
		assertEquals(1, words.get(2).count);
	}
}
