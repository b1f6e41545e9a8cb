/*
 * Contract for loading one person's profile, topic pages and chat id.
 */
package com.belratro.wado.model.people;

public interface PeopleDataSource {
    void loadUserDetail();
    void loadTopics(int index);
    void loadChatId();
}
