// Stand-in for MultiStateView 1.x (com.kennyc, not served here): a FrameLayout showing one of its content, loading, error and empty views.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fm.castbox.radio.music.R;

/**
 * The loading, error and empty views come from the msv_* layout attributes; the XML child is the
 * content view. msv_viewState picks the first state (content by default).
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private int viewState;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        loadingView = inflateStateView(inflater, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0));
        errorView = inflateStateView(inflater, a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0));
        emptyView = inflateStateView(inflater, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        a.recycle();
        showState();
    }

    private View inflateStateView(LayoutInflater inflater, int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        View view = inflater.inflate(layoutId, this, false);
        super.addView(view, -1, view.getLayoutParams());
        return view;
    }

    /** Any child other than the state views is the content view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        contentView = child;
        super.addView(child, index, params);
        showState();
    }

    public void setViewState(int state) {
        viewState = state;
        showState();
    }

    private void showState() {
        show(contentView, VIEW_STATE_CONTENT);
        show(loadingView, VIEW_STATE_LOADING);
        show(errorView, VIEW_STATE_ERROR);
        show(emptyView, VIEW_STATE_EMPTY);
    }

    private void show(View view, int state) {
        if (view != null) {
            view.setVisibility(viewState == state ? View.VISIBLE : View.GONE);
        }
    }
}
