// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary): a TextView that shows its first lines with an expand tag and opens or folds on a tap.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Folds the text to limitLines with an ellipsis at the end and toggles on a tap anywhere in the
 * view, but never shows expandText or contractText; the library appends them as a clickable tag
 * after the text.
 */
public class ExpandableTextView extends TextView {
    private int limitLines = 4;
    private boolean expanded;
    private String expandText = "展开";
    private String contractText = "收起";

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyState();
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        applyState();
    }

    public void setLimitLines(int limitLines) {
        this.limitLines = limitLines;
        applyState();
    }

    public void setExpandText(String expandText) {
        this.expandText = expandText;
    }

    public void setContractText(String contractText) {
        this.contractText = contractText;
    }

    public String getExpandText() {
        return expandText;
    }

    public String getContractText() {
        return contractText;
    }

    private void applyState() {
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(limitLines);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
