/*
 * Keeps at most one unsent reply per talentId in a process-wide in-memory map, tagged with the
 * story it was written for; a draft comes back only when asked for with that same story.
 */
package com.belratro.wado.common.utils;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.ui.chat.easemob.utils.SmileUtils;

import java.util.HashMap;

public class ReplyDraft {

	private static HashMap<Long, ReplyDraftContent> drafts = new HashMap<>();
	
	public static CharSequence getDraftText(long talentId, long storyId) {
		ReplyDraftContent c = drafts.get(talentId);
		// Negative story ids are stored and looked up as 0, so -1 and 0 refer to the same draft.
		if(storyId < 0) {
			storyId = 0;
		}
		
		if(c != null && c.storyId == storyId) {
			// Returns the stored text after SmileUtils.getSmiledText; a missing draft or a
			// different storyId gives null.
			CharSequence cs = SmileUtils.getSmiledText(WadoApplication.getInstance(), c.text);
			return cs;
		} 

		return null;
	}

	public static void removeDraft(long talentId) {
		drafts.remove(talentId);
	}
	
	public static void saveDraft(long talentId, String text, long storyId) {
		// Null or empty text deletes the draft instead of storing it.
		if(text == null || "".equals(text)) {
			drafts.remove(talentId);
			return;
		}
		
		if(storyId < 0) {
			storyId = 0;
		}
		
		// Replaces any draft for this talent, even one written for another story.
		drafts.put(talentId, new ReplyDraftContent(text, storyId));
	}
	
	static class ReplyDraftContent {
	
		public ReplyDraftContent(String text, long storyId) {
			this.text = text;
			this.storyId = storyId;
		}
		public String text;
		public long storyId;
	}
}
