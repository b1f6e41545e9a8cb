/*
 * Event carrying an item position and a page index, used to open an advertisement page.
 */
package com.belratro.wado.common.Bus.event;

public class JumpToAdvertisementPage {
    public int position;
    public int pageIndex;

    public JumpToAdvertisementPage(int position, int pageIndex) {
        this.position = position;
        this.pageIndex = pageIndex;
    }
}
