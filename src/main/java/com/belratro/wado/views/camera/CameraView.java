/*
 * Adds camera-screen callbacks to the MvpView contract: album folders, puzzle templates,
 * restrictions, the shutter, showing and hiding the preview, permission requests and load
 * completion.
 */
package com.belratro.wado.views.camera;

import android.support.v4.app.FragmentActivity;

import com.belratro.wado.model.models.PuzzleTemplateBean;
import com.belratro.wado.model.models.RestrictionsBean;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface CameraView extends MvpView {
	void showAlbumFolders(List<SystemAlbumFolderBean> systemAlbumFolders);

	/**
	 * Returns a FragmentActivity, kept apart from the Context that MvpView already exposes.
	 */
	FragmentActivity getActivity2();

	void showPuzzleTemplates(long templateId, List<PuzzleTemplateBean> puzzleTemplates);

	void showRestrictions(RestrictionsBean restrictions);

	void onShutter();

	void showPreview();

	void hidePreview();

	void requestPermissions(String[] permissions,int requestCode);

	void onLoadFinished();
}
