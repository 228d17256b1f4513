/*
 * Plain holder that SmsContainer fills from one provider row, with the date built from epoch
 * milliseconds.
 */
package cz.pelrofen.smsstats;

import java.util.Date;

/**
 * One text message as the phone stores it: type 1 is received, every other type sent.
 */
public class Sms {
	public String body;
	public Date date;
	public int type;
}
