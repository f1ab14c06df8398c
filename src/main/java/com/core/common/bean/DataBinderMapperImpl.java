package com.core.common.bean;

/**
 * Data-binding mapper of the beans module, which has no data-bound layouts either: the same fall-through mapper as
 * com.core.common's.
 */
public class DataBinderMapperImpl extends com.core.common.DataBinderMapperImpl {
}
