/*
 * Abstract banner adapter that inflates every page from the same banner_item layout into a
 * BannerViewHolder, leaving item binding to subclasses.
 */
package com.zaldanor.business.pay.api.ui.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import res.LayoutIds;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import ui.adapter.BannerViewHolder;

public abstract class BaseBannerAdapter<T> extends BannerAdapter<T, BannerViewHolder> {
    public BaseBannerAdapter(List<T> list) {
        super(list);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the banner adds the view itself; passing the parent still lets
        // the item's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.banner_item,parent,false);
        return new BannerViewHolder(view);
    }
}
