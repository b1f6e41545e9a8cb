/*
 * Declares no members, so an implementer must supply only what BaseView requires.
 */
package com.belratro.wado.listener.puzzle;

import com.belratro.wado.listener.BaseView;

public interface PuzzleListener extends BaseView {

}
