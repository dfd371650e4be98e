/*
 * Holds a loading, empty, content or error state for a vlayout adapter. Setting any one of them
 * true clears the other three, so at most one is true at a time. Setting one false clears only
 * that flag, which can leave all four false. A new adapter starts in the loading state.
 */
package com.dorrotor.base_lib.base;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

@Deprecated
public abstract class BaseDelegateAdapter<T extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<T> {
    protected boolean isLoading;
    protected boolean isEmpty;
    protected boolean isContent;
    protected boolean isError;

    public BaseDelegateAdapter() {
        // The constructor enters the loading state, so a subclass can show a loading view before
        // any data arrives.
        setLoading(true);
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        if (isLoading) {
            isEmpty = false;
            isContent = false;
            isError = false;
        }
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
        if (isEmpty) {
            isLoading = false;
            isContent = false;
            isError = false;
        }
    }

    public void setContent(boolean content) {
        isContent = content;
        if (isContent) {
            isLoading = false;
            isEmpty = false;
            isError = false;
        }
    }

    public void setError(boolean error) {
        isError = error;
        if (isError) {
            isLoading = false;
            isEmpty = false;
            isContent = false;
        }
    }
}
