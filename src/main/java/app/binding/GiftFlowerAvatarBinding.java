package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.business.gift.common.widget.GiftAvatarView;
import com.business.gift.effect.view.GiftEffectFlowerView;

import app.gift.GiftEffectLayouts;
import app.gift.ResourceIds;

/**
 * Binds the flower avatar layout. Its innerLayout field is not a separate child but the root view
 * itself.
 */
public final class GiftFlowerAvatarBinding implements ViewBinding {
    public final GiftAvatarView avatarTwo;
    public final GiftAvatarView avatarView;
    public final ImageView badgeImage;
    public final RelativeLayout containerLayout;
    public final GiftEffectFlowerView flowerView;
    public final ImageView imageFour;
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final RelativeLayout innerLayout;
    public final LinearLayout infoLayout;
    public final TextView nameText;
    public final RelativeLayout root;

    /**
     * Constructor order differs from field order. Callers must pass root, info, container, inner,
     * flower and so on exactly as bind() does.
     */
    public GiftFlowerAvatarBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, GiftEffectFlowerView giftEffectFlowerView, ImageView imageView, ImageView imageView2, GiftAvatarView giftAvatarView, TextView textView, ImageView imageView3, GiftAvatarView giftAvatarView2, ImageView imageView4, ImageView imageView5) {
        this.root = relativeLayout;
        this.infoLayout = linearLayout;
        this.containerLayout = relativeLayout2;
        this.innerLayout = relativeLayout3;
        this.flowerView = giftEffectFlowerView;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.avatarView = giftAvatarView;
        this.nameText = textView;
        this.badgeImage = imageView3;
        this.avatarTwo = giftAvatarView2;
        this.imageThree = imageView4;
        this.imageFour = imageView5;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflation never attaches, so bind() sees the layout root. When z is true it is then added to
     * viewGroup.
     */
    public static GiftFlowerAvatarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(GiftEffectLayouts.giftFlowerAvatar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in a fixed order. The first null ends the chain, and i then holds that view's id
     * for the error.
     */
    public static GiftFlowerAvatarBinding bind(View view) {
        int i = ResourceIds.avatarInfoLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = ResourceIds.avatarContainerLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                // The root is cast only after the first two children are found, so a wrong root
                // type is reported after any missing info or container view.
                RelativeLayout relativeLayout2 = (RelativeLayout) view;
                // This reuses the flowerView id that GiftFlowerBinding also looks up.
                i = ResourceIds.flowerView;
                GiftEffectFlowerView giftEffectFlowerView = (GiftEffectFlowerView) ViewBindings.findChildViewById(view, i);
                if (giftEffectFlowerView != null) {
                    i = ResourceIds.avatarImageOne;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = ResourceIds.avatarImageTwo;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = ResourceIds.avatarView;
                            GiftAvatarView giftAvatarView = (GiftAvatarView) ViewBindings.findChildViewById(view, i);
                            if (giftAvatarView != null) {
                                i = ResourceIds.nameText;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = ResourceIds.badgeImage;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView3 != null) {
                                        i = ResourceIds.avatarViewTwo;
                                        GiftAvatarView giftAvatarView2 = (GiftAvatarView) ViewBindings.findChildViewById(view, i);
                                        if (giftAvatarView2 != null) {
                                            i = ResourceIds.avatarImageThree;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView4 != null) {
                                                i = ResourceIds.avatarImageFour;
                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView5 != null) {
                                                    // relativeLayout2 is passed as both root and
                                                    // innerLayout, so these two fields always refer to
                                                    // the same view.
                                                    return new GiftFlowerAvatarBinding(relativeLayout2, linearLayout, relativeLayout, relativeLayout2, giftEffectFlowerView, imageView, imageView2, giftAvatarView, textView, imageView3, giftAvatarView2, imageView4, imageView5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the id of the first required view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
