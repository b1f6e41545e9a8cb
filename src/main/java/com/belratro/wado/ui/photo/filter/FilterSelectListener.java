/*
 * Callback that receives the list position of the filter thumbnail the user tapped.
 */
package com.belratro.wado.ui.photo.filter;

public interface FilterSelectListener {
	public void onFilterSelected(int position);
}
