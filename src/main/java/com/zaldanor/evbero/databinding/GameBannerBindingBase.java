package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.core.common.partylive.EvbeRoGameBannerView;
import com.core.uikit.view.statepage.MultiStateContainer;
import com.core.uikit.view.stateview.StateTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Data-binding base of the party tab (party_tab_fragment): the game banner with its icon and
 * divider, the tab indicator, the pager and the state views; PartyGameBannerBinding fills it from
 * the mapped views.
 */
public abstract class GameBannerBindingBase extends ViewDataBinding {
    public final ImageView bannerIcon;
    public final MagicIndicator magicIndicator;
    public final EvbeRoGameBannerView gameBannerView;
    public final MultiStateContainer stateContainer;
    public final StateTextView stateTextView;
    public final View bannerDividerView;
    public final ViewPager viewPager;

    public GameBannerBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView bannerIcon, MagicIndicator magicIndicator, EvbeRoGameBannerView gameBannerView,
            MultiStateContainer stateContainer, StateTextView stateTextView, View bannerDividerView,
            ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.bannerIcon = bannerIcon;
        this.magicIndicator = magicIndicator;
        this.gameBannerView = gameBannerView;
        this.stateContainer = stateContainer;
        this.stateTextView = stateTextView;
        this.bannerDividerView = bannerDividerView;
        this.viewPager = viewPager;
    }

    /** The party tab layout declares no variables and observes no fields. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
