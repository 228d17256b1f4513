/*
 * Accumulates character, word and message totals, and merge sums another SizeStat into them. The
 * averages divide in float, so zero words or messages give NaN or Infinity rather than an
 * exception.
 */
package cz.pelrofen.stats;

import cz.pelrofen.smsstats.Sms;

public class SizeStat implements Stat {

	static final String separatorRegexp = "[ \n\t.,?:;-]+";
	public int characters;
	public int words;
	public int messages;
	public int textCharacters;

	@Override
	public void merge(Stat s) {
		SizeStat other = (SizeStat)s;
		characters += other.characters;
		words += other.words;
		messages += other.messages;
		textCharacters += other.textCharacters;
	}

	@Override
	public Stat newSame() {
		return new SizeStat();
	}

	public float avgWord(){
		return textCharacters/(float)words;
	}

	public float avgMessageCharacter(){
		return textCharacters/(float)messages;
	}

	public float avgMessageWords(){
		return words/(float)messages;
	}

	@Override
	public void add(Sms sms) {
		this.characters += sms.body.length();
		// characters counts the whole body, while textCharacters counts only the parts between
		// separators. For example, "Hi, you." gives 8 and 5, with 2 words.
		String[] parts = sms.body.split(separatorRegexp);
		this.words += parts.length;
		this.messages++;
		for (String p : parts){
			this.textCharacters += p.length();
		}
	}
}
