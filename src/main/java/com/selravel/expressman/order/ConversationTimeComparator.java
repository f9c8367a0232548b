/*
 * Sorts conversation entries, each given as a Pair of a Long key and an EMConversation, so that
 * larger keys come first; compare only casts both objects and passes them to
 * compareConversationTime.
 */
package com.selravel.expressman.order;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/**
 * 会话排序
 * 
 */
class ConversationTimeComparator implements Comparator<Object> {
	final IMMainActivity activity;
	
	ConversationTimeComparator(IMMainActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareConversationTime((Pair<Long, EMConversation>) lhs, (Pair<Long, EMConversation>) rhs);
	}
	
	/**
	 * Returns 1 when rhs has the larger key, so for keys 5 and 9 the pair holding 9 sorts ahead.
	 */
	public int compareConversationTime(Pair<Long, EMConversation> lhs, Pair<Long, EMConversation> rhs) {
		if(lhs.first == rhs.first || (lhs.first != null && lhs.first.equals(rhs.first))) {
		    return 0;
		} else if(rhs.first > lhs.first) {
		    return 1;
		} else {
		    return -1;
		}
	}
}
