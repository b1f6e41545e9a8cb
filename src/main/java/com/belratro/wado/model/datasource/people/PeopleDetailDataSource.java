/*
 * Contract for a person's detail data: profile, chat id, topics, and collecting or uncollecting a
 * biu.
 */
package com.belratro.wado.model.datasource.people;

public interface PeopleDetailDataSource {

    public void loadUserDetails();

    void loadChatId();

    public void loadUserTopics(int pageIndex);

    public void collectBiu(long biuId);

    public void cancelCollectBiu(long biuId);

}
