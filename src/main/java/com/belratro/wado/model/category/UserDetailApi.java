package com.belratro.wado.model.category;

/**
 * The loader posts its result as a UserEvent on the main bus. Nothing is returned to the caller.
 */
public interface UserDetailApi {
    /**
     * Load user detail information
     * @param userId — user id
     */
    void loadUserDetail(long userId);
}
