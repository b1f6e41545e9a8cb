/*
 * Contract for deleting a user or event photo by path, tagged with its list position.
 */
package com.belratro.wado.model.datasource.photo;

public interface PhotoShowDataSource {

    void deleteUserPhoto(final String imagePath, final int position);

    void deleteEventPhoto(final String imagePath, final int position);
}
