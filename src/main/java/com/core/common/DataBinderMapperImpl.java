/*
 * Resolves data bindings for this module and names the base-adapters mapper as its one dependency.
 * Only the single-view getDataBinder can return a binding, and only when the layout id and the
 * root view's tag both match; every other method answers null or 0.
 */
package com.core.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ExtraResourceIds;
import com.core.common.databinding.ItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-binding mapper of the common module: its one data-bound layout is the toast's (YDToast's
 * ItemBinding); every other lookup falls through to the dependency mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> bindingClasses = new ArrayList<DataBinderMapper>(1);
    bindingClasses.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return bindingClasses;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A view whose tag differs, such as one inflated without data binding, gets null even if the
    // id matches.
    if (layoutId == ExtraResourceIds.resIdFirst && "layout/res_id_first_0".equals(view.getTag())) {
      return new ItemBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
