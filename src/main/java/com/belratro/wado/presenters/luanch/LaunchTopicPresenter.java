/*
 * Presenter contract for the launch topic view; it adds nothing to the base Presenter.
 */
package com.belratro.wado.presenters.luanch;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.launch.LaunchTopicView;

public interface LaunchTopicPresenter extends Presenter<LaunchTopicView>{

}
