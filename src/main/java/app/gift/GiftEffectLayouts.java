/*
 * Exposes R.layout ids for gift effect views as int constants, each copied directly from its
 * R.layout entry.
 */
package app.gift;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class GiftEffectLayouts {
    public static final int effect = R.layout.effect;
    public static final int giftFlower = R.layout.gift_flower;
    public static final int giftFlowerAvatar = R.layout.gift_flower_avatar;
    public static final int giftFrame = R.layout.gift_frame;
    public static final int giftPeriscope = R.layout.gift_periscope;
    public static final int giftPeriscopeSimple = R.layout.gift_periscope_simple;
    public static final int giftRelative = R.layout.gift_relative;
    public static final int giftStarEffect = R.layout.gift_star_effect;
    /**
     * The Mp4Exo and Mp4Media ids are two distinct layouts. Nothing here links them, so choosing
     * between them is up to the caller.
     */
    public static final int giftSuperEffectMp4Exo = R.layout.gift_super_effect_mp4_exo;
    public static final int giftSuperEffectMp4Media = R.layout.gift_super_effect_mp4_media;
    public static final int giftViewStub = R.layout.gift_view_stub;
}
