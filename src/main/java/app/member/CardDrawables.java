package app.member;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class CardDrawables {
    public static final int CHAT_CARD = R.drawable.chat_card;
    public static final int MATCH_CARD = R.drawable.match_card;
    public static final int dividerBackground = R.drawable.divider_background;
    public static final int matchCardCover = R.drawable.match_card_cover;
}
