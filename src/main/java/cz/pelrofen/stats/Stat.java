package cz.pelrofen.stats;

import cz.pelrofen.smsstats.Sms;

/**
 * Interface of all statistics computed by this library
 */
public interface Stat {

	/**
	 * This method adds a given message to this statistic
	 *
	 * @param sms Message
	 */
	void add(Sms sms);

	/**
	 * Merges a given Stat into this Stat.
	 * If s is not same class as this, results may be undesirable
	 *
	 * @param s New Stat
	 */
	void merge(Stat s);

	/**
	 * Creates new instance of this class. Useful, when you
	 * receive implementation of this interface and want work with it.
	 *
	 * @return Empty implementation of this interface
	 */
	Stat newSame();

}
