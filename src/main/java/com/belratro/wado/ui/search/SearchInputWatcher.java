/*
 * Reacts to edits in a SearchFragment's input box. After each change it copies the box's text into
 * the fragment's keyword and passes that keyword to the category and user adapters. When the box
 * becomes empty, it calls the fragment's doSearch.
 */
package com.belratro.wado.ui.search;

import android.text.Editable;
import android.text.TextWatcher;

import java.lang.ref.WeakReference;

/*
    Holds the SearchFragment through a weak reference so the watcher does not keep it alive.
  */
class SearchInputWatcher implements TextWatcher {

    private WeakReference<SearchFragment> fragmentRef;

    public SearchInputWatcher(SearchFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        SearchFragment fragment = fragmentRef.get();
        // The fragment may already have been collected, and in that case the edit is ignored.
        if (fragment == null) {
            return;
        }

        fragment.mKeyword = fragment.mInputWord.getText().toString();
        fragment.mCategoryAdapter.setKeyword(fragment.mKeyword);
        fragment.mUserAdapter.setKeyword(fragment.mKeyword);
        if(fragment.mKeyword.equals("")){
            fragment.doSearch();
        }
    }
}
