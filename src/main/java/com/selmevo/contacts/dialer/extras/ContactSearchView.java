/*
 * Builds the search box in code: a single-line AppCompatEditText with a search icon at its start
 * fills this FrameLayout's width. After each edit a TextWatcher sends the whole text to whatever
 * listener is set. A SearchListener turns that call into onSearch, so both listener kinds share
 * one field and one setter.
 */
package com.selmevo.contacts.dialer.extras;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.selmevo.contacts.dialer.R;

/**
 * The search box above the contact lists: a one-line input that reports its text to the
 * OnSearchListener on every change. An emptied input reports "", which callers load as the full
 * list.
 */
public class ContactSearchView extends FrameLayout {

    public interface OnSearchListener {
        void onSearchQueryChanged(String search);
    }

    /** The contact picker's listener; it is set through the same setter as OnSearchListener. */
    public interface SearchListener extends OnSearchListener {
        void onSearch(String query);

        @Override
        default void onSearchQueryChanged(String search) {
            onSearch(search);
        }
    }

    /**
     * Typed as TextView so callers can read and set its text; getQueryText returns this same view.
     */
    public final TextView searchInput;
    public OnSearchListener onSearchListener;

    public ContactSearchView(Context context) {
        this(context, null);
    }

    public ContactSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppCompatEditText input = new AppCompatEditText(context);
        input.setSingleLine(true);
        // The ids set the start, top, end and bottom drawables; 0 means none, so only the start
        // icon shows.
        input.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener the change is dropped; a listener set later hears only later
                // edits.
                if (onSearchListener != null) {
                    // The full current text is sent, not just the changed part, and text set from
                    // code is reported too.
                    onSearchListener.onSearchQueryChanged(s.toString());
                }
            }
        });
        searchInput = input;
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getQueryText() {
        return searchInput;
    }

    public CharSequence getHint() {
        return searchInput.getHint();
    }

    public void setHint(CharSequence hint) {
        searchInput.setHint(hint);
    }

    public OnSearchListener getOnSearchListener() {
        return onSearchListener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.onSearchListener = listener;
    }

    /** Shows this search box together with the given views (the list and its side bar). */
    public void showViews(View... views) {
        setVisibility(View.VISIBLE);
        // Only shows views and hides nothing; with no views passed, just this box becomes visible.
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
