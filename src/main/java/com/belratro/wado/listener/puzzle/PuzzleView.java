package com.belratro.wado.listener.puzzle;

import android.support.v4.app.FragmentActivity;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.PuzzleTemplateBean;
import com.belratro.wado.model.models.RestrictionsBean;
import com.belratro.wado.model.models.SystemAlbumFolderBean;

import java.util.List;

/**
 * Albums, template names and templates arrive through separate calls. showPuzzleTemplates tags its
 * list with a long id.
 */
public interface PuzzleView extends BaseView {

    /**
     * Exposes the hosting support-library FragmentActivity, so callers can reach an Activity
     * through the view.
     */
    FragmentActivity getHostActivity();

    /**
     * 添加遮罩层
     */
    void addOverlay();

    /**
     * 移除遮罩层
     */
    void removeOverlay();

    /**
     * 拼图成员的本地Album
     * @param localAlbumListBeans 拼图成员的本地Album
     */
    void showPuzzleAlbums(List<SystemAlbumFolderBean> localAlbumListBeans);

    /**
     * 拼图样式
     * @param localAlbumListBeans 拼图样式
     */
    void showPuzzleNames(List<String> localAlbumListBeans);


    /**
     * 拼图样式
     * @param id id
     * @param puzzleTemplateBeanBeans 拼图模板
     */
    void showPuzzleTemplates(long id, List<PuzzleTemplateBean> puzzleTemplateBeanBeans);

    /**
     * 显示图片选择限制
     *
     * @param puzzleTemplateBeanBean 图片选择限制
     */
    void showRestrictions(RestrictionsBean puzzleTemplateBeanBean);


    /**
     * 请求权限
     * @param permissions 权限
     */
    void requestPermissions(String[] permissions, int requestCode);

    /**
     * Hides the empty state, like hideBiuEmpty and hideFollowEmpty in other views.
     */
    void hidePuzzleEmpty();
}
