/*
 * Gives typed access to the views of one inflated layout. inflate creates the layout from
 * GiftEffectLayouts.giftFlowerAvatar under an optional parent and hands its root to bind. bind
 * resolves eleven child views by their ResourceIds, one after another in a fixed order. It wraps
 * them and the root in an instance whose fields are all final. It stops at the first absent view
 * and throws a NullPointerException naming that view's resource, so a returned binding never holds
 * a null field. bind can also be called directly on a view inflated elsewhere, provided its root
 * is a RelativeLayout.
 */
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
     * Stores each argument as given and checks none of them, so non-null fields depend on callers
     * such as bind passing only views that were found.
     */
    public GiftFlowerAvatarBinding(RelativeLayout root, LinearLayout infoLayout, RelativeLayout containerLayout, RelativeLayout innerLayout, GiftEffectFlowerView flowerView, ImageView imageOne, ImageView imageTwo, GiftAvatarView avatarView, TextView nameText, ImageView badgeImage, GiftAvatarView avatarTwo, ImageView imageThree, ImageView imageFour) {
        this.root = root;
        this.infoLayout = infoLayout;
        this.containerLayout = containerLayout;
        this.innerLayout = innerLayout;
        this.flowerView = flowerView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.avatarTwo = avatarTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
    }

    /**
     * Returns the top-level view handed to bind; when inflate was called with attachToParent
     * false, this is the view the caller must add to a hierarchy itself.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflation never attaches, so bind() sees the layout root. When attachToParent is true it is then added to
     * viewGroup.
     */
    public static GiftFlowerAvatarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is passed so the inflater can build layout params for the new root; a null
        // viewGroup is accepted here.
        View inflate = layoutInflater.inflate(GiftEffectLayouts.giftFlowerAvatar, viewGroup, false);
        // With attachToParent true, a null viewGroup fails at addView with a NullPointerException
        // before bind runs.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Nests one null check per required child, so control reaches the constructor only when every
     * lookup beneath view succeeded.
     */
    public static GiftFlowerAvatarBinding bind(View view) {
        // i always holds the id of the lookup in progress; when a check fails, control falls
        // through to the throw with i unchanged. For example, if nameText is absent, i is
        // ResourceIds.nameText and the message names that resource.
        int i = ResourceIds.avatarInfoLayout;
        LinearLayout infoLayout = ViewBindings.findChildViewById(view, i);
        if (infoLayout != null) {
            i = ResourceIds.avatarContainerLayout;
            RelativeLayout containerLayout = ViewBindings.findChildViewById(view, i);
            if (containerLayout != null) {
                // The root cast runs after the first two lookups. A root that is not a
                // RelativeLayout but has both of those children fails here with
                // ClassCastException, while a missing infoLayout is reported first as a
                // NullPointerException.
                RelativeLayout rootLayout = (RelativeLayout) view;
                i = ResourceIds.flowerView;
                GiftEffectFlowerView flowerView = ViewBindings.findChildViewById(view, i);
                if (flowerView != null) {
                    i = ResourceIds.avatarImageOne;
                    ImageView imageOne = ViewBindings.findChildViewById(view, i);
                    if (imageOne != null) {
                        i = ResourceIds.avatarImageTwo;
                        ImageView imageTwo = ViewBindings.findChildViewById(view, i);
                        if (imageTwo != null) {
                            i = ResourceIds.avatarView;
                            GiftAvatarView avatarView = ViewBindings.findChildViewById(view, i);
                            if (avatarView != null) {
                                i = ResourceIds.nameText;
                                TextView nameText = ViewBindings.findChildViewById(view, i);
                                if (nameText != null) {
                                    i = ResourceIds.badgeImage;
                                    ImageView badgeImage = ViewBindings.findChildViewById(view, i);
                                    if (badgeImage != null) {
                                        i = ResourceIds.avatarViewTwo;
                                        GiftAvatarView avatarTwo = ViewBindings.findChildViewById(view, i);
                                        if (avatarTwo != null) {
                                            i = ResourceIds.avatarImageThree;
                                            ImageView imageThree = ViewBindings.findChildViewById(view, i);
                                            if (imageThree != null) {
                                                i = ResourceIds.avatarImageFour;
                                                ImageView imageFour = ViewBindings.findChildViewById(view, i);
                                                if (imageFour != null) {
                                                    // rootLayout is passed as both root and
                                                    // innerLayout, so these two fields always refer to
                                                    // the same view.
                                                    return new GiftFlowerAvatarBinding(rootLayout, infoLayout, containerLayout, rootLayout, flowerView, imageOne, imageTwo, avatarView, nameText, badgeImage, avatarTwo, imageThree, imageFour);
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
        // getResourceName turns the numeric id into its resource name for the message, and throws
        // its own exception if i is not an id in view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
