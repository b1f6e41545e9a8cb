package com.belratro.wado.model.home;

public interface SpecialEventSource {

    void loadSpecialEvents(int pageIndex, int pageMax);
}
