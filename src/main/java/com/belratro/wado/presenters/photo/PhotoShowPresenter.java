/*
 * Contract for the photo picker screen: selecting and saving photos within a maximum count,
 * loading photos by file name, receiving loaded bitmaps keyed by integer, checking whether a path
 * is cached and resolving a file name to a path.
 */
package com.belratro.wado.presenters.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.photo.PhotoShowView;

import java.util.List;
import java.util.Map;

public interface PhotoShowPresenter extends Presenter<PhotoShowView> {
    public void selectPhoto(int selectedSum, int maxSumLimit);
    public void saveSelectedPhoto(int selectedSum, int maxSumLimit, Context context);
    public void loadPhotos(List<String> filenames);
    public void onBitmapsLoaded(Map<Integer, Bitmap> bitmaps);
    public boolean isPhotoCached(String photoPath);
    public String getPhotoPath(String filename);
    public void attachView(PhotoShowView view);
}
