/*
 * Subclasses only need to supply getCount, getItem and getView, because row ids come from row
 * indexes.
 */
package cz.pelrofen.smsstats;

import android.widget.BaseAdapter;

/**
 * Base of this app's list adapters: an item's id is its position.
 */
public abstract class BasicAdapter extends BaseAdapter {
	@Override
	public long getItemId(int position) {
		return position;
	}
}
