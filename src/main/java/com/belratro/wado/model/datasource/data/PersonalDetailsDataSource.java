/*
 * Contract for loading, editing and saving a user's profile, including avatar upload.
 */
package com.belratro.wado.model.datasource.data;

import java.util.HashMap;

public interface PersonalDetailsDataSource {
    void loadDetails(long uid);
    void uploadAvatar(String path);
    void saveDetails(HashMap<String,String> userMap, long uid);

}
