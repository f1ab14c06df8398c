package mode;

import constants.ModeConstants;

/**
 * Maps a mode id to one of two constants depending on a flag; any other id gives -1.
 */
public class ModeResolver {
	public static int resolveMode(int modeId, boolean flagC) {
		// Only id 80 is mapped; the flag picks between the two constants, and every other id
		// yields -1 so callers can treat it as unmatched.
		if (modeId == 80) {
			return flagC ? ModeConstants.withFlag : ModeConstants.withoutFlag;
		}
		return -1;
	}
}
