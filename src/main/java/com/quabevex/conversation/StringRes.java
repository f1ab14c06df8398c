/*
 * Exposes three string resource ids under the same names as in R.string, so code in this package
 * refers to them through this class.
 */
package com.quabevex.conversation;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class StringRes {
    public static final int CallRecordFragment_CallRecordFragment_1 = R.string.CallRecordFragment_CallRecordFragment_1;
    public static final int CallRecordFragment_CallRecordFragment_2 = R.string.CallRecordFragment_CallRecordFragment_2;
    public static final int CallRecordFragment_CallRecordFragment_3 = R.string.CallRecordFragment_CallRecordFragment_3;
}
