/*
 * Adds fast-scroll section indexing to the rewards list adapter. getSections scans the inherited
 * items once, collects the section rows and their list positions, and caches both. The two mapping
 * methods then convert between section numbers and list positions using that cached index, so
 * getSections must run before either of them.
 */
package com.galrevia.main.lib;

import android.content.Context;
import android.widget.SectionIndexer;

import java.util.ArrayList;

/*
	A rewards list adapter with section indexing for fast scrolling
*/
public class AlphabetRewardsListAdapter extends RewardsListAdapter
	implements SectionIndexer {

	/**
	 * Ascending list positions of the section rows; entry i is where section i starts. Only
	 * getSections fills it.
	 */
	private ArrayList<Integer> mSectionIndex;
	private ArrayList<RowInfo> mSections;

	public AlphabetRewardsListAdapter(Context context,
		int resource, int sectionResourceId, 
		int textViewResourceId, int imageViewResourceId) {

		super(context, resource, 
			sectionResourceId, textViewResourceId, imageViewResourceId);
	}

	@Override
	public int getPositionForSection(int section) {
		return mSectionIndex.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		// Finds the section whose range [start, next start) holds the position; past the last
		// start, the last section is used. With starts [0, 5, 12], position 7 gives 1 and position
		// 20 gives 2. An empty index gives 0.
		int result = 0;

		int count = mSectionIndex.size();
		for (int i = 0; i < count; i++) {
			int current = mSectionIndex.get(i);

			if (i != count - 1) {
				// we're not the last element
				int next = mSectionIndex.get(i + 1);

				if (position >= current &&
					position < next) {
					result = i;
					break;
				}
			}
			else {
				// we are the last element
				result = i;
			}
		}

		return result;
	}

	@Override
	public Object[] getSections() {
		// Built on the first call and kept after that; later calls return the cached sections.
		if (mSections == null) {
			mSections = new ArrayList<RowInfo>();
			mSectionIndex = new ArrayList<Integer>();

			int index = 0;
			for (RowInfo item : items) {
				if (item.type == "section") {
					mSections.add(item);
					mSectionIndex.add(index);
				}

				index++;
			}
		}

		return mSections.toArray();
	}
}
