/*
 * Shows a keyword box as a dialog fragment. The caller creates it with newInstance, registers an
 * IOnSearchClickListener, then shows it through showFragment. Tapping tv_search reads the
 * EditText, closes the dialog and passes the raw text, which may be empty, to the listener.
 */
package com.calrivan.liuyang.jcoverseasstudy.view.searchbox;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.view.searchbox.custom.IOnSearchClickListener;

/**
 * Search box shown as a dialog; the search button hands the keyword to the listener and closes it.
 */
public class SearchFragment extends DialogFragment {
    /**
     * Lives only in this field, so it must be set before the button is tapped. A fragment
     * recreated by the system starts with it null.
     */
    private IOnSearchClickListener listener;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        this.listener = listener;
    }

    public void showFragment(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search, container, false);
        final EditText et_keyword = view.findViewById(R.id.et_search_keyword);
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before dismiss, while the view still exists. No trimming is done, so
                // leading and trailing spaces reach the listener.
                String keyword = et_keyword.getText().toString();
                dismiss();
                // Called after dismiss, so the listener runs with the dialog already closing.
                listener.OnSearchClick(keyword);
            }
        });
        return view;
    }
}
