package com.belratro.wado.model.datasource.discover;

/**
 * Source of special event categories, fetched one page at a time.
 */
public interface SpecialEventDataSource {

	/**
	 * @param pageIndex 0: first page, 1: second page.
	 * @param pageMax total number of returned
	 */
	public void loadSpecialEvents(int pageIndex, int pageMax);

}
